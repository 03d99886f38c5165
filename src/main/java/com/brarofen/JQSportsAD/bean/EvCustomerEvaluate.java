/*
 * Holds one customer evaluation of a course (text, score, author and timestamps, portrait images
 * and a list of attached pictures) and is Parcelable so it can be passed between Android
 * components. writeToParcel and the Parcel constructor walk the fields in one fixed sequence,
 * mixing strings, ints, two nested image objects and a trailing image list. Since the parcel
 * carries no field names, the constructor relies on that sequence matching exactly. Flag-like
 * values such as hasPicture and isDelete are kept as strings and passed through uninterpreted, and
 * no getter substitutes defaults for null.
 */
package com.brarofen.JQSportsAD.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class EvCustomerEvaluate implements Parcelable {
    //内容
    private String content;
    //课程点评
    private String courseComment;
    //课程Id
    private int courseId;
    //预约课程Id
    private int courseReservationId;
    //创建时间
    private String createTime;
    //创建人
    private int createUser;
    //客户头像
    private String cuntomerPortrait;
    //头像
    private ImageInfo headPortraitObj;
    //客户头像
    private ImageInfo customerPortraitObj;
    //客户Id
    private int customerId;
    //客户姓名
    private String customerName;
    //评论
    private String evaluate;
    //评分
    private int evaluateScore;
    //是否有图片
    private String hasPicture;
    /**
     * Record id, parcelled between hasPicture and isDelete rather than at the start of the
     * sequence.
     */
    private int id;
    //是否删除
    private String isDelete;
    //最后修改时间
    private String lastModifyTime;
    //最后修改人
    private int lastModifyUser;
    //图片
    private String picture;
    //自定义标签
    private String targetCode;
    //教练
    private int trainerId;

    /**
     * Images attached to the evaluation, parcelled last as a typed list, so a null list
     * round-trips as null rather than as an empty list.
     */
    private List<ImageInfo> pictureObjList;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCourseComment() {
        return courseComment;
    }

    public void setCourseComment(String courseComment) {
        this.courseComment = courseComment;
    }

    public int getCourseId() {
        return courseId;
    }

    public void setCourseId(int courseId) {
        this.courseId = courseId;
    }

    public int getCourseReservationId() {
        return courseReservationId;
    }

    public void setCourseReservationId(int courseReservationId) {
        this.courseReservationId = courseReservationId;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public int getCreateUser() {
        return createUser;
    }

    public void setCreateUser(int createUser) {
        this.createUser = createUser;
    }

    /**
     * Returns the string field cuntomerPortrait; the portrait as an image object is held
     * separately in customerPortraitObj.
     */
    public String getCuntomerPortrait() {
        return cuntomerPortrait;
    }

    public void setCuntomerPortrait(String cuntomerPortrait) {
        this.cuntomerPortrait = cuntomerPortrait;
    }

    public int getCustomerId() {
        return customerId;
    }

    public void setCustomerId(int customerId) {
        this.customerId = customerId;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public String getEvaluate() {
        return evaluate;
    }

    public void setEvaluate(String evaluate) {
        this.evaluate = evaluate;
    }

    public int getEvaluateScore() {
        return evaluateScore;
    }

    public void setEvaluateScore(int evaluateScore) {
        this.evaluateScore = evaluateScore;
    }

    public String getHasPicture() {
        return hasPicture;
    }

    public void setHasPicture(String hasPicture) {
        this.hasPicture = hasPicture;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getIsDelete() {
        return isDelete;
    }

    public void setIsDelete(String isDelete) {
        this.isDelete = isDelete;
    }

    public String getLastModifyTime() {
        return lastModifyTime;
    }

    public void setLastModifyTime(String lastModifyTime) {
        this.lastModifyTime = lastModifyTime;
    }

    public int getLastModifyUser() {
        return lastModifyUser;
    }

    public void setLastModifyUser(int lastModifyUser) {
        this.lastModifyUser = lastModifyUser;
    }

    public String getPicture() {
        return picture;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public String getTargetCode() {
        return targetCode;
    }

    public void setTargetCode(String targetCode) {
        this.targetCode = targetCode;
    }

    public int getTrainerId() {
        return trainerId;
    }

    public void setTrainerId(int trainerId) {
        this.trainerId = trainerId;
    }

    public List<ImageInfo> getPictureObjList() {
        return pictureObjList;
    }

    public void setPictureObjList(List<ImageInfo> pictureObjList) {
        this.pictureObjList = pictureObjList;
    }

    public ImageInfo getHeadPortraitObj() {
        return headPortraitObj;
    }

    public void setHeadPortraitObj(ImageInfo headPortraitObj) {
        this.headPortraitObj = headPortraitObj;
    }

    public ImageInfo getCustomerPortraitObj() {
        return customerPortraitObj;
    }

    public void setCustomerPortraitObj(ImageInfo customerPortraitObj) {
        this.customerPortraitObj = customerPortraitObj;
    }

    public EvCustomerEvaluate() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Strings and ints below are interleaved. Each read in the constructor must use the same
        // type at the same position, or every later field is read from the wrong bytes.
        parcel.writeString(this.content);
        parcel.writeString(this.courseComment);

        parcel.writeInt(this.courseId);
        parcel.writeInt(this.courseReservationId);

        parcel.writeString(this.createTime);
        parcel.writeInt(this.createUser);

        parcel.writeString(this.cuntomerPortrait);

        // Both portrait objects go through writeParcelable, which stores the class name first, so
        // either may be null and is restored as null.
        parcel.writeParcelable(this.headPortraitObj, i);
        parcel.writeParcelable(this.customerPortraitObj, i);

        parcel.writeInt(this.customerId);
        parcel.writeString(this.customerName);

        parcel.writeString(this.evaluate);
        parcel.writeInt(this.evaluateScore);

        parcel.writeString(this.hasPicture);

        parcel.writeInt(this.id);
        parcel.writeString(this.isDelete);

        parcel.writeString(this.lastModifyTime);
        parcel.writeInt(this.lastModifyUser);

        parcel.writeString(this.picture);
        parcel.writeString(this.targetCode);

        parcel.writeInt(this.trainerId);

        // Kept last, so the list's length prefix and items follow every fixed-size field. A new
        // field must take the same position relative to it in both methods.
        parcel.writeTypedList(this.pictureObjList);
    }

    protected EvCustomerEvaluate(Parcel parcel) {
        this.content = parcel.readString();
        this.courseComment = parcel.readString();

        this.courseId = parcel.readInt();
        this.courseReservationId = parcel.readInt();

        this.createTime = parcel.readString();
        this.createUser = parcel.readInt();

        this.cuntomerPortrait = parcel.readString();

        // ImageInfo's class loader lets readParcelable resolve the class name that writeParcelable
        // stored.
        this.headPortraitObj = parcel.readParcelable(ImageInfo.class.getClassLoader());
        this.customerPortraitObj = parcel.readParcelable(ImageInfo.class.getClassLoader());

        this.customerId = parcel.readInt();
        this.customerName = parcel.readString();

        this.evaluate = parcel.readString();
        this.evaluateScore = parcel.readInt();

        this.hasPicture = parcel.readString();

        this.id = parcel.readInt();
        this.isDelete = parcel.readString();

        this.lastModifyTime = parcel.readString();
        this.lastModifyUser = parcel.readInt();

        this.picture = parcel.readString();
        this.targetCode = parcel.readString();

        this.trainerId = parcel.readInt();

        // Relies on ImageInfo.CREATOR to build each element; a null list written earlier comes
        // back as null.
        this.pictureObjList = parcel.createTypedArrayList(ImageInfo.CREATOR);
    }

    /**
     * Android finds this field by name when unparcelling; newArray returns an array whose slots
     * are all null.
     */
    public static final Creator<EvCustomerEvaluate> CREATOR = new Creator<EvCustomerEvaluate>() {
        @Override
        public EvCustomerEvaluate createFromParcel(Parcel parcel) {
            return new EvCustomerEvaluate(parcel);
        }

        @Override
        public EvCustomerEvaluate[] newArray(int i) {
            return new EvCustomerEvaluate[i];
        }
    };
}
