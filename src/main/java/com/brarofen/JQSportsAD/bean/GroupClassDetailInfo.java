/*
 * Carries the detail data for one course, combining course, schedule text, prices, reservation
 * counts, trainer and store data, images, evaluations and customer cards, and flattens it into an
 * Android Parcel so it can be passed between components. writeToParcel writes every field in a
 * fixed order. The protected Parcel constructor reads the fields back in exactly that order, and
 * CREATOR is the entry point Android calls to run that constructor. The two sequences form a
 * shared wire format with no field tags, so adding, removing or reordering a field on one side
 * only shifts every later value and corrupts the result or throws.
 */
package com.brarofen.JQSportsAD.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class GroupClassDetailInfo implements Parcelable {
	/**
	 * With the no-argument constructor, primitive fields start at 0 and object fields at null, and
	 * the setters store whatever they are given.
	 */
	private int          actualReservationQuantity;
	private String       address;
	private String       content;
	private int          courseId;
	private int          courseLength;
	private int          reservationId;
	private String       courseName;
	private String       courseStatus;
	/**
	 * Nested images go through writeParcelable, which also records the concrete class name, so
	 * coverObj and headPortraitObj may be null and come back as null.
	 */
	private ImageInfo    coverObj;
	private int          evaluateCount;
	private double       evaluateScore;
	private int          evaluateTotal;
	private String       storeFieldName;
	private int          grade;
	private ImageInfo    headPortraitObj;
	private int          id;
	private String       introduction;
	private String       isSale;
	private double       latitude;
	private double       longitude;
	private double       preferentialPrice;
	private int          queueUpQuantity;
	/**
	 * The lower and upper limits are independent values. No setter checks that lower is at most
	 * upper, or that actualReservationQuantity falls between them.
	 */
	private int          reservationLowerLimit;
	private int          reservationUpperLimit;
	private double       retailPrice;
	private String       sportSuggestion;
	private String       storeName;
	private String       suitCrowd;
	private String       teachTime;
	private int          trainerId;
	private String       trainerIntroduction;
	private String       trainerName;
	/**
	 * The two ImageInfo lists and evaluateList are sent as typed lists rebuilt through their
	 * element CREATOR. A null list is written as a null marker and read back as null, and an empty
	 * list comes back as a new empty ArrayList.
	 */
	private List<ImageInfo>           carouselPictureList;
	private List<EvCustomerEvaluate>  evaluateList;
	private String                    status;
	private String									 trainerSex;
	private String									 trainerGoodAt;
	private int											 ptCourseQuantity;
	private List<ImageInfo>						trainerCarouselPictureList;
	/**
	 * customerCardList is the only list here sent with the untyped writeList and readList pair.
	 * That pair stores each element's class per item instead of using a CREATOR.
	 */
	private List<ClassCard>						customerCardList;

	public int getPtCourseQuantity() {
		return ptCourseQuantity;
	}

	public void setPtCourseQuantity(int ptCourseQuantity) {
		this.ptCourseQuantity = ptCourseQuantity;
	}

	public String getTrainerSex() {
		return trainerSex;
	}

	public void setTrainerSex(String trainerSex) {
		this.trainerSex = trainerSex;
	}

	public String getTrainerGoodAt() {
		return trainerGoodAt;
	}

	public void setTrainerGoodAt(String trainerGoodAt) {
		this.trainerGoodAt = trainerGoodAt;
	}

	public List<ImageInfo> getTrainerCarouselPictureList() {
		return trainerCarouselPictureList;
	}

	public void setTrainerCarouselPictureList(List<ImageInfo> trainerCarouselPictureList) {
		this.trainerCarouselPictureList = trainerCarouselPictureList;
	}

	public List<ClassCard> getCustomerCardList() {
		return customerCardList;
	}

	public void setCustomerCardList(List<ClassCard> customerCardList) {
		this.customerCardList = customerCardList;
	}

	public int getReservationId() {
		return reservationId;
	}

	public void setReservationId(int reservationId) {
		this.reservationId = reservationId;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public int getActualReservationQuantity() {
		return actualReservationQuantity;
	}

	public void setActualReservationQuantity(int actualReservationQuantity) {
		this.actualReservationQuantity = actualReservationQuantity;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public int getCourseId() {
		return courseId;
	}

	public void setCourseId(int courseId) {
		this.courseId = courseId;
	}

	public int getCourseLength() {
		return courseLength;
	}

	public void setCourseLength(int courseLength) {
		this.courseLength = courseLength;
	}

	public String getCourseName() {
		return courseName;
	}

	public void setCourseName(String courseName) {
		this.courseName = courseName;
	}

	public String getCourseStatus() {
		return courseStatus;
	}

	public void setCourseStatus(String courseStatus) {
		this.courseStatus = courseStatus;
	}

	public ImageInfo getCoverObj() {
		return coverObj;
	}

	public void setCoverObj(ImageInfo coverObj) {
		this.coverObj = coverObj;
	}

	public int getEvaluateCount() {
		return evaluateCount;
	}

	public void setEvaluateCount(int evaluateCount) {
		this.evaluateCount = evaluateCount;
	}

	public double getEvaluateScore() {
		return evaluateScore;
	}

	public void setEvaluateScore(double evaluateScore) {
		this.evaluateScore = evaluateScore;
	}

	public int getEvaluateTotal() {
		return evaluateTotal;
	}

	public void setEvaluateTotal(int evaluateTotal) {
		this.evaluateTotal = evaluateTotal;
	}

	public String getStoreFieldName() {
		return storeFieldName;
	}

	public void setStoreFieldName(String storeFieldName) {
		this.storeFieldName = storeFieldName;
	}

	public int getGrade() {
		return grade;
	}

	public void setGrade(int grade) {
		this.grade = grade;
	}

	public ImageInfo getHeadPortraitObj() {
		return headPortraitObj;
	}

	public void setHeadPortraitObj(ImageInfo headPortraitObj) {
		this.headPortraitObj = headPortraitObj;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getIntroduction() {
		return introduction;
	}

	public void setIntroduction(String introduction) {
		this.introduction = introduction;
	}

	public String getIsSale() {
		return isSale;
	}

	public void setIsSale(String isSale) {
		this.isSale = isSale;
	}

	public double getLatitude() {
		return latitude;
	}

	public void setLatitude(double latitude) {
		this.latitude = latitude;
	}

	public double getLongitude() {
		return longitude;
	}

	public void setLongitude(double longitude) {
		this.longitude = longitude;
	}

	public double getPreferentialPrice() {
		return preferentialPrice;
	}

	public void setPreferentialPrice(double preferentialPrice) {
		this.preferentialPrice = preferentialPrice;
	}

	public int getQueueUpQuantity() {
		return queueUpQuantity;
	}

	public void setQueueUpQuantity(int queueUpQuantity) {
		this.queueUpQuantity = queueUpQuantity;
	}

	public int getReservationLowerLimit() {
		return reservationLowerLimit;
	}

	public void setReservationLowerLimit(int reservationLowerLimit) {
		this.reservationLowerLimit = reservationLowerLimit;
	}

	public int getReservationUpperLimit() {
		return reservationUpperLimit;
	}

	public void setReservationUpperLimit(int reservationUpperLimit) {
		this.reservationUpperLimit = reservationUpperLimit;
	}

	public double getRetailPrice() {
		return retailPrice;
	}

	public void setRetailPrice(double retailPrice) {
		this.retailPrice = retailPrice;
	}

	public String getSportSuggestion() {
		return sportSuggestion;
	}

	public void setSportSuggestion(String sportSuggestion) {
		this.sportSuggestion = sportSuggestion;
	}

	public String getStoreName() {
		return storeName;
	}

	public void setStoreName(String storeName) {
		this.storeName = storeName;
	}

	public String getSuitCrowd() {
		return suitCrowd;
	}

	public void setSuitCrowd(String suitCrowd) {
		this.suitCrowd = suitCrowd;
	}

	public String getTeachTime() {
		return teachTime;
	}

	public void setTeachTime(String teachTime) {
		this.teachTime = teachTime;
	}

	public int getTrainerId() {
		return trainerId;
	}

	public void setTrainerId(int trainerId) {
		this.trainerId = trainerId;
	}

	public String getTrainerIntroduction() {
		return trainerIntroduction;
	}

	public void setTrainerIntroduction(String trainerIntroduction) {
		this.trainerIntroduction = trainerIntroduction;
	}

	public String getTrainerName() {
		return trainerName;
	}

	public void setTrainerName(String trainerName) {
		this.trainerName = trainerName;
	}

	public List<ImageInfo> getCarouselPictureList() {
		return carouselPictureList;
	}

	public void setCarouselPictureList(List<ImageInfo> carouselPictureList) {
		this.carouselPictureList = carouselPictureList;
	}

	/**
	 * Returns the stored reference itself, so changes a caller makes to the list show up in this
	 * object and in any parcel written from it later.
	 */
	public List<EvCustomerEvaluate> getEvaluateList() {
		return evaluateList;
	}


	/**
	 * Returns 0 because no field holds a file descriptor, so the parcel needs no special content
	 * flag.
	 */
	@Override public int describeContents() { return 0; }

	/**
	 * The order of these writes is the wire format and must match the Parcel constructor line for
	 * line. For example, if status were moved before carouselPictureList here only, the
	 * constructor would read the list length out of the status string's bytes.
	 */
	@Override public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(this.actualReservationQuantity);
		dest.writeString(this.address);
		dest.writeString(this.content);
		dest.writeInt(this.courseId);
		dest.writeInt(this.courseLength);
		dest.writeInt(this.reservationId);
		dest.writeString(this.courseName);
		dest.writeString(this.courseStatus);
		// flags is passed on so nested ImageInfo writes see the same write context as this object.
		dest.writeParcelable(this.coverObj, flags);
		dest.writeInt(this.evaluateCount);
		dest.writeDouble(this.evaluateScore);
		dest.writeInt(this.evaluateTotal);
		dest.writeString(this.storeFieldName);
		dest.writeInt(this.grade);
		dest.writeParcelable(this.headPortraitObj, flags);
		dest.writeInt(this.id);
		dest.writeString(this.introduction);
		dest.writeString(this.isSale);
		dest.writeDouble(this.latitude);
		dest.writeDouble(this.longitude);
		dest.writeDouble(this.preferentialPrice);
		dest.writeInt(this.queueUpQuantity);
		dest.writeInt(this.reservationLowerLimit);
		dest.writeInt(this.reservationUpperLimit);
		dest.writeDouble(this.retailPrice);
		dest.writeString(this.sportSuggestion);
		dest.writeString(this.storeName);
		dest.writeString(this.suitCrowd);
		dest.writeString(this.teachTime);
		dest.writeInt(this.trainerId);
		dest.writeString(this.trainerIntroduction);
		dest.writeString(this.trainerName);
		dest.writeTypedList(this.carouselPictureList);
		dest.writeTypedList(this.evaluateList);
		dest.writeString(this.status);
		dest.writeString(this.trainerSex);
		dest.writeString(this.trainerGoodAt);
		dest.writeInt(this.ptCourseQuantity);
		dest.writeTypedList(this.trainerCarouselPictureList);
		// writeList writes each ClassCard generically, so every element must be a type Parcel can
		// marshal, such as a Parcelable. Otherwise writing throws a RuntimeException.
		dest.writeList(this.customerCardList);
	}

	/**
	 * Leaves every field at its default, for callers that fill the object through the setters.
	 */
	public GroupClassDetailInfo() {}

	/**
	 * Rebuilds an instance by reading each value in exactly the order writeToParcel wrote it. Code
	 * outside the package and subclasses reaches it only through CREATOR.
	 */
	protected GroupClassDetailInfo(Parcel in) {
		this.actualReservationQuantity = in.readInt();
		this.address = in.readString();
		this.content = in.readString();
		this.courseId = in.readInt();
		this.courseLength = in.readInt();
		this.reservationId = in.readInt();
		this.courseName = in.readString();
		this.courseStatus = in.readString();
		// Passes ImageInfo's class loader so the class name stored by writeParcelable can be
		// resolved, even where the default loader cannot see application classes.
		this.coverObj = in.readParcelable(ImageInfo.class.getClassLoader());
		this.evaluateCount = in.readInt();
		this.evaluateScore = in.readDouble();
		this.evaluateTotal = in.readInt();
		this.storeFieldName = in.readString();
		this.grade = in.readInt();
		this.headPortraitObj = in.readParcelable(ImageInfo.class.getClassLoader());
		this.id = in.readInt();
		this.introduction = in.readString();
		this.isSale = in.readString();
		this.latitude = in.readDouble();
		this.longitude = in.readDouble();
		this.preferentialPrice = in.readDouble();
		this.queueUpQuantity = in.readInt();
		this.reservationLowerLimit = in.readInt();
		this.reservationUpperLimit = in.readInt();
		this.retailPrice = in.readDouble();
		this.sportSuggestion = in.readString();
		this.storeName = in.readString();
		this.suitCrowd = in.readString();
		this.teachTime = in.readString();
		this.trainerId = in.readInt();
		this.trainerIntroduction = in.readString();
		this.trainerName = in.readString();
		// createTypedArrayList reads a length and then calls ImageInfo.CREATOR once per element. A
		// negative length, written for a null list, yields null.
		this.carouselPictureList = in.createTypedArrayList(ImageInfo.CREATOR);
		this.evaluateList = in.createTypedArrayList(EvCustomerEvaluate.CREATOR);
		this.status = in.readString();
		this.trainerSex = in.readString();
		this.trainerGoodAt = in.readString();
		this.ptCourseQuantity = in.readInt();
		this.trainerCarouselPictureList = in.createTypedArrayList(ImageInfo.CREATOR);
		// readList appends into a fresh ArrayList, so after unparcelling customerCardList is never
		// null. ClassCard's loader resolves each element's stored class name.
		this.customerCardList = new ArrayList<ClassCard>();
		in.readList(this.customerCardList, ClassCard.class.getClassLoader());
	}

	/**
	 * Android finds this field by the name CREATOR when unparcelling, so it must stay public,
	 * static and named exactly this.
	 */
	public static final Parcelable.Creator<GroupClassDetailInfo> CREATOR =
			new Parcelable.Creator<GroupClassDetailInfo>() {
				@Override public GroupClassDetailInfo createFromParcel(Parcel source) {
					return new GroupClassDetailInfo(source);
				}

				// Returns an array of nulls of the requested size, used when Parcel reads arrays
				// of this type.
				@Override public GroupClassDetailInfo[] newArray(int size) {
					return new GroupClassDetailInfo[size];
				}
			};
}
