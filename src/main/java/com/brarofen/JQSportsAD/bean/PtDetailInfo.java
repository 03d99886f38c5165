/*
 * Holds a trainer's full profile: scalar fields, one nested portrait and five lists. Only getters
 * exist, so once loaded the object changes only by being rebuilt from a Parcel. writeToParcel and
 * the Parcel constructor walk the fields in the same order. Each list is rebuilt with its
 * element's CREATOR, so CertificateBean, CourseBean and EvCustomerEvaluate must themselves be
 * Parcelable.
 */
package com.brarofen.JQSportsAD.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * The detail of a trainer (trainer/getTrainerInfoById.json). Parcelable: it is handed to the
 * introduction screen under "data". grade holds the level digit ("p1".."p5"), sex "M"/"F".
 */
public class PtDetailInfo implements Parcelable {
    private int id;
    private String nickname;
    private String sex;
    /**
     * Kept as the whole string, for example "p3". No digit is extracted here.
     */
    private String grade;
    private int ptFrequency;
    private int gcFrequency;
    /**
     * A double, parcelled with writeDouble, so no precision is lost on the way to the next screen.
     */
    private double evaluateScore;
    private String introduction;
    private String goodAt;
    private ImageInfo headPortraitObj;
    private List<String> storeNameList;
    private List<CertificateBean> certificateList;
    private List<ImageInfo> carouselPictureList;
    private List<CourseBean> courseList;
    private List<EvCustomerEvaluate> evaluateList;

    public int getId() {
        return id;
    }

    public String getNickname() {
        return nickname;
    }

    public String getSex() {
        return sex;
    }

    public String getGrade() {
        return grade;
    }

    public int getPtFrequency() {
        return ptFrequency;
    }

    public int getGcFrequency() {
        return gcFrequency;
    }

    public double getEvaluateScore() {
        return evaluateScore;
    }

    public String getIntroduction() {
        return introduction;
    }

    public String getGoodAt() {
        return goodAt;
    }

    public ImageInfo getHeadPortraitObj() {
        return headPortraitObj;
    }

    public List<String> getStoreNameList() {
        return storeNameList;
    }

    public List<CertificateBean> getCertificateList() {
        return certificateList;
    }

    public List<ImageInfo> getCarouselPictureList() {
        return carouselPictureList;
    }

    public List<CourseBean> getCourseList() {
        return courseList;
    }

    public List<EvCustomerEvaluate> getEvaluateList() {
        return evaluateList;
    }

    public PtDetailInfo() {
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(this.id);
        parcel.writeString(this.nickname);
        parcel.writeString(this.sex);
        parcel.writeString(this.grade);
        parcel.writeInt(this.ptFrequency);
        parcel.writeInt(this.gcFrequency);
        parcel.writeDouble(this.evaluateScore);
        parcel.writeString(this.introduction);
        parcel.writeString(this.goodAt);
        // writeParcelable stores the class name before the data, so the reader needs a class
        // loader. A null portrait is written as null and read back as null.
        parcel.writeParcelable(this.headPortraitObj, i);
        parcel.writeStringList(this.storeNameList);
        // Typed lists are written without class names, so each element type must match the CREATOR
        // given when reading. A null list comes back as null.
        parcel.writeTypedList(this.certificateList);
        parcel.writeTypedList(this.carouselPictureList);
        parcel.writeTypedList(this.courseList);
        // These five lists must stay in the same order as the reads below. Swapping two would hand
        // one list's bytes to another CREATOR and corrupt the read or crash it.
        parcel.writeTypedList(this.evaluateList);
    }

    protected PtDetailInfo(Parcel parcel) {
        this.id = parcel.readInt();
        this.nickname = parcel.readString();
        this.sex = parcel.readString();
        this.grade = parcel.readString();
        this.ptFrequency = parcel.readInt();
        this.gcFrequency = parcel.readInt();
        this.evaluateScore = parcel.readDouble();
        this.introduction = parcel.readString();
        this.goodAt = parcel.readString();
        // ImageInfo's class loader is passed because the app's classes are not visible to the
        // framework's default loader.
        this.headPortraitObj = parcel.readParcelable(ImageInfo.class.getClassLoader());
        this.storeNameList = parcel.createStringArrayList();
        this.certificateList = parcel.createTypedArrayList(CertificateBean.CREATOR);
        this.carouselPictureList = parcel.createTypedArrayList(ImageInfo.CREATOR);
        this.courseList = parcel.createTypedArrayList(CourseBean.CREATOR);
        // This is the last read. Bytes after it belong to whatever parcel contains this object, so
        // a write without a matching read would shift its neighbours.
        this.evaluateList = parcel.createTypedArrayList(EvCustomerEvaluate.CREATOR);
    }

    public static final Creator<PtDetailInfo> CREATOR = new Creator<PtDetailInfo>() {
        @Override
        public PtDetailInfo createFromParcel(Parcel parcel) {
            return new PtDetailInfo(parcel);
        }

        @Override
        public PtDetailInfo[] newArray(int i) {
            return new PtDetailInfo[i];
        }
    };
}
