/*
 * Holds one list response as plain mutable fields: a total kept as text, and a list of item
 * records that can each point at one channel record. No member computes, checks or converts
 * anything. Every accessor reads or writes one field directly, so lists and nested objects are
 * shared by reference, and fields never set stay null, 0 or false. ItemsBean is a static nested
 * class and can be built on its own. ChannelGetResult is an inner class, so each of its instances
 * is bound to an enclosing LiveListResponse.
 */
package syviria.bean;

import java.util.List;

public class LiveListResponse {


    /**
     * Two static int constants with the distinct values 0 and 1, tied to no instance. Java inlines
     * static final primitive constants into the classes that read them, so changing a value means
     * recompiling those classes as well.
     */
    public static final int LIVE_TITLE = 0;
    public static final int LIVE_CONTENT = 1;


    /**
     * The total is kept as a String, not a number, so callers must parse it themselves and handle
     * null when it was never set. Nothing here checks it against the size of items.
     */
    private String total;
    /**
     * Holds whatever list reference was last given to setItems. It is null until then, so callers
     * iterating it must handle null as well as an empty list.
     */
    private List<ItemsBean> items;


    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    /**
     * Returns the stored list itself, not a copy. Adding or removing entries through the result
     * changes this response's contents for every other holder of the same reference.
     */
    public List<ItemsBean> getItems() {
        return items;
    }

    /**
     * Stores the given reference as is, with no copy and no null check. A later change to the
     * caller's list shows through getItems.
     */
    public void setItems(List<ItemsBean> items) {
        this.items = items;
    }


    /**
     * One entry of the items list. Being static, it keeps no link to an enclosing LiveListResponse
     * and can be created with a plain no-argument constructor.
     */
    public static class ItemsBean {

        /**
         * Primitive int, so an unset value reads as 0 and cannot be told apart from a real 0. The
         * id field below is a separate String, and neither is derived from the other.
         */
        private int liveId;
        private String liveName;
        /**
         * Both dates, like createDate and updateDate, are primitive longs that default to 0 when
         * never set. Nothing here keeps startDate at or before endDate.
         */
        private long startDate;
        private long endDate;
        private String id;
        private int estimateNbr;
        private int aduitFlag;
        private int type;
        /**
         * The channel record for this entry. Its type is an inner class of LiveListResponse, so
         * the referenced object is bound to some enclosing response instance, not necessarily the
         * one that holds this entry.
         */
        private ChannelGetResult plChannelGetResult;
        private int companyId;
        private String companyName;
        /**
         * Fields typed as Object accept any value, including null. Callers must test the runtime
         * type before casting, because nothing here fixes which type arrives.
         */
        private Object remark;
        private Object departmentId;
        private Object departmentName;
        private int userId;
        private String userName;
        private String empNo;
        private String phone;
        private Object unPass;
        private long createDate;
        private int createBy;
        private String createName;
        private long updateDate;
        private int modifieBy;
        private String modifieName;
        /**
         * Plain int with no range check, so any value is stored as given. It is 0 when never set.
         */
        private int deleteFlag;
        private String parentTenantId;
        private String tenantId;
        private Object liveAddress;
        private Object liveExplain;
        private Object reserveTime;
        private Object polyvInfo;
        private String filePath;

        /**
         * Reads a field declared further down the class. Field position in the source has no
         * effect on access in Java, so moving the declaration is harmless.
         */
        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getFormat() {
            return format;
        }

        public void setFormat(String format) {
            this.format = format;
        }

        private String nickname;
        private String format;

        public String getFilePath() {
            return filePath;
        }

        public void setFilePath(String filePath) {
            this.filePath = filePath;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        /**
         * Returns the shared channel object, not a copy, or null when none was set. Changes made
         * through it affect every entry holding the same reference.
         */
        public ChannelGetResult getPlChannelGetResult() {
            return plChannelGetResult;
        }

        public void setPlChannelGetResult(ChannelGetResult plChannelGetResult) {
            this.plChannelGetResult = plChannelGetResult;
        }

        public long getCreateDate() {
            return createDate;
        }

        public void setCreateDate(long createDate) {
            this.createDate = createDate;
        }

        public int getCreateBy() {
            return createBy;
        }

        public void setCreateBy(int createBy) {
            this.createBy = createBy;
        }

        public String getCreateName() {
            return createName;
        }

        public void setCreateName(String createName) {
            this.createName = createName;
        }

        public long getUpdateDate() {
            return updateDate;
        }

        public void setUpdateDate(long updateDate) {
            this.updateDate = updateDate;
        }

        public int getModifieBy() {
            return modifieBy;
        }

        public void setModifieBy(int modifieBy) {
            this.modifieBy = modifieBy;
        }

        public String getModifieName() {
            return modifieName;
        }

        public void setModifieName(String modifieName) {
            this.modifieName = modifieName;
        }

        public int getDeleteFlag() {
            return deleteFlag;
        }

        public void setDeleteFlag(int deleteFlag) {
            this.deleteFlag = deleteFlag;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public int getLiveId() {
            return liveId;
        }

        public void setLiveId(int liveId) {
            this.liveId = liveId;
        }

        public String getParentTenantId() {
            return parentTenantId;
        }

        public void setParentTenantId(String parentTenantId) {
            this.parentTenantId = parentTenantId;
        }


        public String getTenantId() {
            return tenantId;
        }

        public void setTenantId(String tenantId) {
            this.tenantId = tenantId;
        }

        public Object getLiveAddress() {
            return liveAddress;
        }

        public void setLiveAddress(Object liveAddress) {
            this.liveAddress = liveAddress;
        }

        public String getLiveName() {
            return liveName;
        }

        public void setLiveName(String liveName) {
            this.liveName = liveName;
        }

        public int getUserId() {
            return userId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public String getEmpNo() {
            return empNo;
        }

        public void setEmpNo(String empNo) {
            this.empNo = empNo;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public int getCompanyId() {
            return companyId;
        }

        public void setCompanyId(int companyId) {
            this.companyId = companyId;
        }

        public String getCompanyName() {
            return companyName;
        }

        public void setCompanyName(String companyName) {
            this.companyName = companyName;
        }

        public Object getRemark() {
            return remark;
        }

        public void setRemark(Object remark) {
            this.remark = remark;
        }

        public Object getDepartmentId() {
            return departmentId;
        }

        public void setDepartmentId(Object departmentId) {
            this.departmentId = departmentId;
        }


        public long getStartDate() {
            return startDate;
        }

        public void setStartDate(long startDate) {
            this.startDate = startDate;
        }


        public int getEstimateNbr() {
            return estimateNbr;
        }

        public void setEstimateNbr(int estimateNbr) {
            this.estimateNbr = estimateNbr;
        }

        public int getAduitFlag() {
            return aduitFlag;
        }

        public void setAduitFlag(int aduitFlag) {
            this.aduitFlag = aduitFlag;
        }


        public Object getDepartmentName() {
            return departmentName;
        }

        public void setDepartmentName(Object departmentName) {
            this.departmentName = departmentName;
        }


        public Object getUnPass() {
            return unPass;
        }

        public void setUnPass(Object unPass) {
            this.unPass = unPass;
        }


        public long getEndDate() {
            return endDate;
        }

        public void setEndDate(long endDate) {
            this.endDate = endDate;
        }


        public Object getReserveTime() {
            return reserveTime;
        }

        public void setReserveTime(Object reserveTime) {
            this.reserveTime = reserveTime;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }


        public Object getLiveExplain() {
            return liveExplain;
        }

        public void setLiveExplain(Object liveExplain) {
            this.liveExplain = liveExplain;
        }

        /**
         * Returns the Object-typed field declared just after this setter. It holds whatever value
         * was assigned and is null by default.
         */
        public Object getSaasorgName() {
            return saasorgName;
        }

        public void setSaasorgName(Object saasorgName) {
            this.saasorgName = saasorgName;
        }

        private Object saasorgName;

        /**
         * Returns the raw Object stored under this name unchanged. Its shape is decided only by
         * whoever called the setter.
         */
        public Object getPolyvInfo() {
            return polyvInfo;
        }

        public void setPolyvInfo(Object polyvInfo) {
            this.polyvInfo = polyvInfo;
        }


        }


    /**
     * Channel details attached to an item. As a non-static inner class, it can only be constructed
     * through an existing LiveListResponse, as in response.new ChannelGetResult(), and each
     * instance keeps a hidden reference to that response.
     */
    public class ChannelGetResult{


        /**
         * Primitive int that defaults to 0. Its value is unrelated to requestOk, since each is set
         * on its own and nothing keeps them consistent.
         */
        private int code;
        private String playerColor;
        private int channelId;
        private String name;
        private String url;
        private String status;
        private String m3u8Url1;
        private String m3u8Url2;
        private String m3u8Url3;
        private String advertType;
        private String advertFlvVid;
        private String advertFlvUrl;
        private String advertImage;
        private String advertHref;
        private int advertDuration;
        private int advertWidth;
        private int advertHeight;
        private String cutoffImage;
        private String cutoffHref;
        private String waitImage;
        private String waitHref;
        private String warmUpFlv;
        private String m3u8Url;
        /**
         * Primitive boolean, so a value never set reads as false.
         */
        private boolean autoPlay;
        private String stream;
        private String coverImage;
        private String logoImage;
        private String logoHref;
        private int logoOpacity;
        private String logoPosition;
        private String publisher;
        /**
         * Defaults to false, so a freshly built object reports false until setRequestOk(true) is
         * called.
         */
        private boolean requestOk;


        private String message;

        /**
         * Uses the is-prefix accessor form for a boolean. The field itself is declared just below
         * and defaults to false.
         */
        public boolean isPasswdRestrict() {
            return passwdRestrict;
        }

        public void setPasswdRestrict(boolean passwdRestrict) {
            this.passwdRestrict = passwdRestrict;
        }

        private boolean passwdRestrict;


        private String channelLogoImage;
        private String description;
        /**
         * Kept as a String even though its name suggests a number. Callers comparing it with longs
         * must parse it and handle null or non-numeric text.
         */
        private String currentTimeMillis;
        /**
         * Both of these flags are Strings, not booleans, so any text, including null, is stored as
         * given. Callers must decide for themselves how each string value maps to true or false.
         */
        private String isLowLatency;
        private String isOnlyAudio;
        private String coverHref;
        private String passwdEncrypted;

        public String getAdvertFlvVid() {
            return advertFlvVid;
        }

        public void setAdvertFlvVid(String advertFlvVid) {
            this.advertFlvVid = advertFlvVid;
        }

        public int getCode() {
            return code;
        }

        public void setCode(int code) {
            this.code = code;
        }

        public String getCutoffImage() {
            return cutoffImage;
        }

        public void setCutoffImage(String cutoffImage) {
            this.cutoffImage = cutoffImage;
        }

        public String getChannelLogoImage() {
            return channelLogoImage;
        }

        public void setChannelLogoImage(String channelLogoImage) {
            this.channelLogoImage = channelLogoImage;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getAdvertImage() {
            return advertImage;
        }

        public void setAdvertImage(String advertImage) {
            this.advertImage = advertImage;
        }

        public int getLogoOpacity() {
            return logoOpacity;
        }

        public void setLogoOpacity(int logoOpacity) {
            this.logoOpacity = logoOpacity;
        }

        public String getIsOnlyAudio() {
            return isOnlyAudio;
        }

        public void setIsOnlyAudio(String isOnlyAudio) {
            this.isOnlyAudio = isOnlyAudio;
        }

        public String getPasswdEncrypted() {
            return passwdEncrypted;
        }

        public void setPasswdEncrypted(String passwdEncrypted) {
            this.passwdEncrypted = passwdEncrypted;
        }

        public String getStream() {
            return stream;
        }

        public void setStream(String stream) {
            this.stream = stream;
        }

        public String getCoverImage() {
            return coverImage;
        }

        public void setCoverImage(String coverImage) {
            this.coverImage = coverImage;
        }

        public boolean isRequestOk() {
            return requestOk;
        }

        public void setRequestOk(boolean requestOk) {
            this.requestOk = requestOk;
        }

        public String getWaitHref() {
            return waitHref;
        }

        public void setWaitHref(String waitHref) {
            this.waitHref = waitHref;
        }

        public String getWarmUpFlv() {
            return warmUpFlv;
        }

        public void setWarmUpFlv(String warmUpFlv) {
            this.warmUpFlv = warmUpFlv;
        }

        public int getChannelId() {
            return channelId;
        }

        public void setChannelId(int channelId) {
            this.channelId = channelId;
        }

        public String getWaitImage() {
            return waitImage;
        }

        public void setWaitImage(String waitImage) {
            this.waitImage = waitImage;
        }

        public int getAdvertDuration() {
            return advertDuration;
        }

        public void setAdvertDuration(int advertDuration) {
            this.advertDuration = advertDuration;
        }

        public String getLogoHref() {
            return logoHref;
        }

        public void setLogoHref(String logoHref) {
            this.logoHref = logoHref;
        }

        public String getAdvertHref() {
            return advertHref;
        }

        public void setAdvertHref(String advertHref) {
            this.advertHref = advertHref;
        }

        /**
         * Returns the raw string flag, with no conversion to boolean.
         */
        public String getIsLowLatency() {
            return isLowLatency;
        }

        public void setIsLowLatency(String isLowLatency) {
            this.isLowLatency = isLowLatency;
        }

        public String getAdvertFlvUrl() {
            return advertFlvUrl;
        }

        public void setAdvertFlvUrl(String advertFlvUrl) {
            this.advertFlvUrl = advertFlvUrl;
        }

        public String getM3u8Url1() {
            return m3u8Url1;
        }

        public void setM3u8Url1(String m3u8Url1) {
            this.m3u8Url1 = m3u8Url1;
        }

        public String getPlayerColor() {
            return playerColor;
        }

        public void setPlayerColor(String playerColor) {
            this.playerColor = playerColor;
        }

        public String getAdvertType() {
            return advertType;
        }

        public void setAdvertType(String advertType) {
            this.advertType = advertType;
        }


        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }


        /**
         * This userId is a String, while ItemsBean.userId is an int. Moving a value between the
         * two needs an explicit conversion, and parsing can fail on non-numeric text.
         */
        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        private String userId;

        public int getAdvertHeight() {
            return advertHeight;
        }

        public void setAdvertHeight(int advertHeight) {
            this.advertHeight = advertHeight;
        }

        public String getM3u8Url2() {
            return m3u8Url2;
        }

        public void setM3u8Url2(String m3u8Url2) {
            this.m3u8Url2 = m3u8Url2;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getCutoffHref() {
            return cutoffHref;
        }

        public void setCutoffHref(String cutoffHref) {
            this.cutoffHref = cutoffHref;
        }

        public String getM3u8Url3() {
            return m3u8Url3;
        }

        public void setM3u8Url3(String m3u8Url3) {
            this.m3u8Url3 = m3u8Url3;
        }


        public String getLogoImage() {
            return logoImage;
        }

        public void setLogoImage(String logoImage) {
            this.logoImage = logoImage;
        }

        public String getLogoPosition() {
            return logoPosition;
        }

        public void setLogoPosition(String logoPosition) {
            this.logoPosition = logoPosition;
        }


        /**
         * Returns the stored text unchanged, or null when never set. No clock is read here.
         */
        public String getCurrentTimeMillis() {
            return currentTimeMillis;
        }

        public void setCurrentTimeMillis(String currentTimeMillis) {
            this.currentTimeMillis = currentTimeMillis;
        }


        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getCoverHref() {
            return coverHref;
        }

        public void setCoverHref(String coverHref) {
            this.coverHref = coverHref;
        }

        public String getPublisher() {
            return publisher;
        }

        public void setPublisher(String publisher) {
            this.publisher = publisher;
        }


        public boolean isAutoPlay() {
            return autoPlay;
        }

        public void setAutoPlay(boolean autoPlay) {
            this.autoPlay = autoPlay;
        }


        public int getAdvertWidth() {
            return advertWidth;
        }

        public void setAdvertWidth(int advertWidth) {
            this.advertWidth = advertWidth;
        }

        public String getM3u8Url() {
            return m3u8Url;
        }

        public void setM3u8Url(String m3u8Url) {
            this.m3u8Url = m3u8Url;
        }

        /**
         * Status is free text with no fixed set of values enforced here, so callers must compare
         * the strings themselves and handle null.
         */
        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }
    }


    }
