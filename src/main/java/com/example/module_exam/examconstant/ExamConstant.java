/*
 * Holds the relation-type codes that sort exams into list sections, and the result flag sent with
 * the all-exam list requests. getRelationType keeps the four known codes and maps every other
 * value to the push-course code.
 */
package com.example.module_exam.examconstant;

public class ExamConstant {
    public static final int INDEPENDENT_TEST = 1;
    public static final int TRAINING_COURSE = 4;
    public static final int TRAINING_PROJECT = 5;
    public static final int LEARNING_MAP = 6;
    public static final int PUSH_COURSES = 14;
    public static final int ALLEXAMLIST_STATUS=2;

    /**
     * Example: 5 returns 5, while 2, 0 or 14 all return 14.
     */
    public static int getRelationType(int item) {
        int examType;
        switch (item) {
            case INDEPENDENT_TEST:
                examType = INDEPENDENT_TEST;
                break;
            case TRAINING_COURSE:
                examType = TRAINING_COURSE;
                break;
            case TRAINING_PROJECT:
                examType = TRAINING_PROJECT;
                break;
            case LEARNING_MAP:
                examType = LEARNING_MAP;
                break;
            default:
                examType = PUSH_COURSES;
                break;
        }
        return examType;

    }

}
