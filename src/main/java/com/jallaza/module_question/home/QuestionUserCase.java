/*
 * Wraps the questionnaire endpoints of QuestionService and turns their responses into QuestionVO
 * display rows, each tagged header, item, more, empty or blank. Both converters use the same
 * section layout: a header, then items or an empty row, then a closing blank row.
 * questionBean2QuestionVO splits one mixed response into all three sections. getQuestionVOList
 * builds a single section for one relation type and can add a more row.
 */
package com.jallaza.module_question.home;

import com.example.module_question.R;
import com.jallaza.lib.bean.BaseResponse;
import com.jallaza.lib.net.RetrofitManager;
import com.jallaza.module_question.bean.QuestionBean;
import com.jallaza.module_question.bean.QuestionItemBean;
import com.jallaza.module_question.constant.QuestionConstant;
import com.jallaza.module_question.service.QuestionService;
import com.jallaza.module_question.vo.QuestionHeader;
import com.jallaza.module_question.vo.QuestionItem;
import com.jallaza.module_question.vo.QuestionMore;
import com.jallaza.module_question.vo.QuestionVO;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class QuestionUserCase {

    /**
     * Applies the IO and main-thread schedulers itself, so callers subscribe directly;
     * getQuestionList below leaves scheduling to its callers.
     */
    public Single<BaseResponse<QuestionBean>> showQuestionnaire(int pageNum, int pageSize,int type) {
        return RetrofitManager.getInstance().create(QuestionService.class)
                .showQuestionnaire(pageNum, pageSize, type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }


    /**
     * Returns the bare request, and AllQuestionsPresenterIplm and the zip in QuestionPresenterImpl
     * choose the threads.
     */
    public Single<BaseResponse<QuestionBean>> getQuestionList(int pageNum, int pageSize, int relationType, int status) {
        return RetrofitManager.getInstance().create(QuestionService.class)
                .getQuestionList(pageNum, pageSize, relationType, status);
    }

    /**
     * 将QuestionBean转成QuestionVO
     *
     * @param questionBean QuestionBean
     */
    public ArrayList<QuestionVO> questionBean2QuestionVO(QuestionBean questionBean) {
        // Item rows are sorted into three lists by relationType, and the lists are then laid out
        // in a fixed order whatever the order of items in the response.
        ArrayList<QuestionVO> questionVOList = new ArrayList<>();
        //单项问卷
        ArrayList<QuestionVO> singleQuestionVOList = new ArrayList<>();
        //培训问卷
        ArrayList<QuestionVO> classQuestionVOList = new ArrayList<>();
        //项目问卷
        ArrayList<QuestionVO> projectQuestionVOList = new ArrayList<>();

        // A null or empty item list is allowed and yields three sections, each showing the empty
        // row.
        List<QuestionItemBean> itemBeanList = questionBean.getItems();

        QuestionHeader singleHeader = new QuestionHeader(R.string.question_single_header);
        QuestionVO singleHeaderVO = new QuestionVO("type_header", singleHeader, null, null);

        QuestionHeader classHeader = new QuestionHeader(R.string.question_class_header);
        QuestionVO classHeaderVO = new QuestionVO("type_header", classHeader, null, null);

        QuestionHeader projectHeader = new QuestionHeader(R.string.question_project_header);
        QuestionVO projectHeaderVO = new QuestionVO("type_header", projectHeader, null, null);


        // emptyVO and blankVO are single instances added once per section, so the same object can
        // appear up to three times in the result.
        QuestionVO emptyVO = new QuestionVO("type_empty", null, null, null);
        QuestionVO blankVO = new QuestionVO("type_blank", null, null, null);

        if (null != itemBeanList && !itemBeanList.isEmpty()) {
            for (QuestionItemBean itemBean : itemBeanList) {
                QuestionItem item = new QuestionItem(
                        itemBean.getId(),
                        itemBean.getPushName(),
                        itemBean.getEndDate(),
                        itemBean.getFilePath(),
                        itemBean.getPushId(),
                        itemBean.getRelationId());
                QuestionVO questionVO = new QuestionVO("type_item", null, item, null);

                int itemType = itemBean.getRelationType();
                // Relation types other than the three constants match no case and are dropped.
                switch (itemType) {
                    case QuestionConstant.INDEPENDENT_QUESTION:
                        singleQuestionVOList.add(questionVO);
                        break;
                    case QuestionConstant.TRAINING_QUESTION:
                        classQuestionVOList.add(questionVO);
                        break;
                    case QuestionConstant.TRAINING_PROJECT_QUESTION:
                        projectQuestionVOList.add(questionVO);
                        break;
                }
            }
        }

        // Example: items with relation types 7, 7 and 5 give ten rows: header, item, item, blank,
        // header, empty, blank, header, item, blank.
        questionVOList.add(singleHeaderVO);
        if (singleQuestionVOList.isEmpty()) {
            //单项问卷空的状态
            questionVOList.add(emptyVO);
        } else {
            questionVOList.addAll(singleQuestionVOList);
        }
        questionVOList.add(blankVO);

        questionVOList.add(classHeaderVO);
        if (classQuestionVOList.isEmpty()) {
            //培训问卷 空问卷状态
            questionVOList.add(emptyVO);
        } else {
            questionVOList.addAll(classQuestionVOList);
        }
        questionVOList.add(blankVO);

        questionVOList.add(projectHeaderVO);
        if (projectQuestionVOList.isEmpty()) {
            //项目问卷 空问卷状态
            questionVOList.add(emptyVO);
        } else {
            questionVOList.addAll(projectQuestionVOList);
        }
        questionVOList.add(blankVO);

        return questionVOList;
    }

    /**
     * 将QuestionBean转成QuestionVO
     *
     * @param questionBean QuestionBean
     * @param relationType     类别
     */
    public ArrayList<QuestionVO> getQuestionVOList(QuestionBean questionBean, int relationType) {
        // Keeps only items whose relationType equals the argument, so items of other types in the
        // response do not enter this section.
        ArrayList<QuestionVO> questionVOList = new ArrayList<>();

        ArrayList<QuestionVO> alreadyQuestionVO = new ArrayList<>();
        // total arrives as a string, and a null or non-numeric value throws NumberFormatException
        // here; inside the zip in QuestionPresenterImpl that ends in its error branch.
        int totalCount = Integer.parseInt(questionBean.getTotal());
        List<QuestionItemBean> itemBeanList = questionBean.getItems();

        int headerRes;
        // An unknown relation type gets header resource 0.
        switch (relationType) {
            case QuestionConstant.INDEPENDENT_QUESTION:
                headerRes = R.string.question_single_header;
                break;
            case QuestionConstant.TRAINING_QUESTION:
                headerRes = R.string.question_class_header;
                break;
            case QuestionConstant.TRAINING_PROJECT_QUESTION:
                headerRes = R.string.question_project_header;
                break;
            default:
                headerRes = 0;
        }

        QuestionHeader header = new QuestionHeader(headerRes);
        QuestionVO headerVO = new QuestionVO("type_header", header, null, null);

        QuestionVO emptyVO = new QuestionVO("type_empty", null, null, null);
        QuestionVO blankVO = new QuestionVO("type_blank", null, null, null);

        if (null != itemBeanList && !itemBeanList.isEmpty()) {
            for (QuestionItemBean itemBean : itemBeanList) {
                int itemType = itemBean.getRelationType();
                if (itemType == relationType) {
                    QuestionItem item = new QuestionItem(
                            itemBean.getId(),
                            itemBean.getPushName(),
                            itemBean.getEndDate(),
                            itemBean.getFilePath(),
                            itemBean.getPushId(),
                            itemBean.getRelationId());
                    QuestionVO questionVO = new QuestionVO("type_item", null, item, null);
                    alreadyQuestionVO.add(questionVO);
                }
            }

            // The more row depends on the server total, not on the items kept.
            // QuestionPresenterImpl asks for four per type, so a total of 5 or more means there
            // are items beyond this page. The row is only added when the response carried at least
            // one item.
            if (totalCount > 4) {
                QuestionMore questionMore = new QuestionMore(relationType);
                QuestionVO moreVO = new QuestionVO("type_more", null, null, questionMore);
                alreadyQuestionVO.add(moreVO);
            }
        }

        questionVOList.add(headerVO);
        // A section whose items were all filtered out, and which got no more row, shows the empty
        // row.
        if (alreadyQuestionVO.isEmpty()) {
            //空问卷状态
            questionVOList.add(emptyVO);
        } else {
            questionVOList.addAll(alreadyQuestionVO);
        }
        questionVOList.add(blankVO);

        return questionVOList;
    }

}
