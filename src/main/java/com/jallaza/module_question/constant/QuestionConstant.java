/*
 * Relation type codes sent in requests and used to sort items into sections, plus the status sent
 * with list requests.
 */
package com.jallaza.module_question.constant;

public class QuestionConstant {
    //训练或培训项目问卷
    public static final int TRAINING_PROJECT_QUESTION = 5;
    //培训问卷
    public static final int TRAINING_QUESTION = 4;
    //独立问卷
    public static final int INDEPENDENT_QUESTION = 7;
    //问卷状态列表
    public static final int STATUS = 2;
}
