/*
 * Holds one record of text, file reference, author, counter, paging and tenant fields, plus a
 * nested list of CommentX values, with a getter and setter per field and a toString that prints
 * them all. Nothing is computed or checked: each setter stores its argument as given and each
 * getter returns it unchanged. Fields typed Object take any value, including null, so callers cast
 * or test them before use. Primitive fields read 0 until set. The nested list is held by
 * reference, so changes made through getList show up in the stored object.
 */
package com.jallaza.module_course.bean;

import java.util.List;

public class CommentItem {

    /**
     * content is a plain String with no length or null check, so an empty or null value is stored
     * as is.
     */
    private String content;
    private Object createBy;
    /**
     * createDate is a long, unlike the Object-typed startDate, endDate and updateDate, so it reads
     * 0 rather than null until set.
     */
    private long createDate;
    private Object createName;
    private Object deleteFlag;
    private Object endDate;
    private String fileId;
    private String fileName;
    private String filePath;
    /**
     * fromuId is an int and fromuName a String; the class does not tie one to the other, so
     * setting one leaves the other unchanged.
     */
    private int fromuId;
    private String fromuName;
    /**
     * great and isGreat are independent ints; neither setter updates the other, so keeping them
     * consistent is up to the caller.
     */
    private int great;
    private String id;
    private int isGreat;
    private Object keyWord;
    private Object modifieBy;
    private Object modifieName;
    private Object name;
    /**
     * pageNum and pageSize are plain ints with no range check, so zero or negative values are
     * stored unchanged; startRow is held separately as an Object and is not derived from them.
     */
    private int pageNum;
    private int pageSize;
    private Object parentTenantId;
    private Object remark;
    /**
     * sourceId and sourceType are stored independently, and sourceTypeName, an Object, is never
     * filled from sourceType.
     */
    private String sourceId;
    private int sourceType;
    private Object sourceTypeName;
    /**
     * stars is stored unchecked, so any int, including a negative one, passes through.
     */
    private int stars;
    private Object startDate;
    private Object startRow;
    private String tenantId;
    private Object updateDate;
    private Object userName;
    private Object userNo;
    /**
     * list holds nested CommentX entries; it stays null until setList is called, and getList
     * returns that same reference rather than a copy.
     */
    private List<CommentX> list;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public Object getCreateBy() {
        return createBy;
    }

    public void setCreateBy(Object createBy) {
        this.createBy = createBy;
    }

    public long getCreateDate() {
        return createDate;
    }

    public void setCreateDate(long createDate) {
        this.createDate = createDate;
    }

    public Object getCreateName() {
        return createName;
    }

    public void setCreateName(Object createName) {
        this.createName = createName;
    }

    public Object getDeleteFlag() {
        return deleteFlag;
    }

    public void setDeleteFlag(Object deleteFlag) {
        this.deleteFlag = deleteFlag;
    }

    public Object getEndDate() {
        return endDate;
    }

    public void setEndDate(Object endDate) {
        this.endDate = endDate;
    }

    public String getFileId() {
        return fileId;
    }

    public void setFileId(String fileId) {
        this.fileId = fileId;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public int getFromuId() {
        return fromuId;
    }

    public void setFromuId(int fromuId) {
        this.fromuId = fromuId;
    }

    public String getFromuName() {
        return fromuName;
    }

    public void setFromuName(String fromuName) {
        this.fromuName = fromuName;
    }

    public int getGreat() {
        return great;
    }

    public void setGreat(int great) {
        this.great = great;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getIsGreat() {
        return isGreat;
    }

    public void setIsGreat(int isGreat) {
        this.isGreat = isGreat;
    }

    public Object getKeyWord() {
        return keyWord;
    }

    public void setKeyWord(Object keyWord) {
        this.keyWord = keyWord;
    }

    public Object getModifieBy() {
        return modifieBy;
    }

    public void setModifieBy(Object modifieBy) {
        this.modifieBy = modifieBy;
    }

    public Object getModifieName() {
        return modifieName;
    }

    public void setModifieName(Object modifieName) {
        this.modifieName = modifieName;
    }

    public Object getName() {
        return name;
    }

    public void setName(Object name) {
        this.name = name;
    }

    public int getPageNum() {
        return pageNum;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public Object getParentTenantId() {
        return parentTenantId;
    }

    public void setParentTenantId(Object parentTenantId) {
        this.parentTenantId = parentTenantId;
    }

    public Object getRemark() {
        return remark;
    }

    public void setRemark(Object remark) {
        this.remark = remark;
    }

    public String getSourceId() {
        return sourceId;
    }

    public void setSourceId(String sourceId) {
        this.sourceId = sourceId;
    }

    public int getSourceType() {
        return sourceType;
    }

    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }

    public Object getSourceTypeName() {
        return sourceTypeName;
    }

    public void setSourceTypeName(Object sourceTypeName) {
        this.sourceTypeName = sourceTypeName;
    }

    public int getStars() {
        return stars;
    }

    public void setStars(int stars) {
        this.stars = stars;
    }

    public Object getStartDate() {
        return startDate;
    }

    public void setStartDate(Object startDate) {
        this.startDate = startDate;
    }

    public Object getStartRow() {
        return startRow;
    }

    public void setStartRow(Object startRow) {
        this.startRow = startRow;
    }

    public String getTenantId() {
        return tenantId;
    }

    public void setTenantId(String tenantId) {
        this.tenantId = tenantId;
    }

    public Object getUpdateDate() {
        return updateDate;
    }

    public void setUpdateDate(Object updateDate) {
        this.updateDate = updateDate;
    }

    public Object getUserName() {
        return userName;
    }

    public void setUserName(Object userName) {
        this.userName = userName;
    }

    public Object getUserNo() {
        return userNo;
    }

    public void setUserNo(Object userNo) {
        this.userNo = userNo;
    }

    public List<CommentX> getList() {
        return list;
    }

    public void setList(List<CommentX> list) {
        this.list = list;
    }

    /**
     * Concatenates every field in alphabetical order, which places list after keyWord rather than
     * last as declared; null fields print as "null", and the list prints through its own toString,
     * which uses each CommentX's toString.
     */
    @Override
    public String toString() {
        return "CommentItem(content=" + this.content + ", createBy=" + this.createBy + ", createDate=" + this.createDate + ", createName=" + this.createName + ", deleteFlag=" + this.deleteFlag + ", endDate=" + this.endDate + ", fileId=" + this.fileId + ", fileName=" + this.fileName + ", filePath=" + this.filePath + ", fromuId=" + this.fromuId + ", fromuName=" + this.fromuName + ", great=" + this.great + ", id=" + this.id + ", isGreat=" + this.isGreat + ", keyWord=" + this.keyWord + ", list=" + this.list + ", modifieBy=" + this.modifieBy + ", modifieName=" + this.modifieName + ", name=" + this.name + ", pageNum=" + this.pageNum + ", pageSize=" + this.pageSize + ", parentTenantId=" + this.parentTenantId + ", remark=" + this.remark + ", sourceId=" + this.sourceId + ", sourceType=" + this.sourceType + ", sourceTypeName=" + this.sourceTypeName + ", stars=" + this.stars + ", startDate=" + this.startDate + ", startRow=" + this.startRow + ", tenantId=" + this.tenantId + ", updateDate=" + this.updateDate + ", userName=" + this.userName + ", userNo=" + this.userNo + ")";
    }
}
