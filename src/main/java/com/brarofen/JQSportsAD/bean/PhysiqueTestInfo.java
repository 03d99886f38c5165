/*
 * Carries one body-measurement record, made up of metabolism, fat, muscle, moisture, BMI, ratio,
 * grade, weight, test date and store values, and flattens it into an Android Parcel. writeToParcel
 * and the protected Parcel constructor handle the same sixteen fields in the same order, and
 * CREATOR lets Android call that constructor when reading. Every field is a primitive except
 * testDate, so only testDate can be null after a round trip.
 */
package com.brarofen.JQSportsAD.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class PhysiqueTestInfo implements Parcelable {
	private double basalMetabolism;
	private double bodyFat;
	private double bodyFatPercent;
	private double bodyMassIndex;
	private double bodyMoistureContent;
	private double fatControl;
	private int            healthAssessment;
	private int            id;
	private double         leanBodyWeight;
	private double         muscleControl;
	private double         skeletalMuscle;
	private int            storeId;
	private String         testDate;
	private int            visceralAdiposeGrade;
	private double         waistToHipratio;
	/**
	 * weight is an int while leanBodyWeight is a double, so a fractional weight must be rounded
	 * before setWeight. Changing its type means changing writeInt and readInt on both sides.
	 */
	private int            weight;

	public double getBasalMetabolism() {
		return basalMetabolism;
	}

	public void setBasalMetabolism(double basalMetabolism) {
		this.basalMetabolism = basalMetabolism;
	}

	public double getBodyFat() {
		return bodyFat;
	}

	public void setBodyFat(double bodyFat) {
		this.bodyFat = bodyFat;
	}

	public double getBodyFatPercent() {
		return bodyFatPercent;
	}

	public void setBodyFatPercent(double bodyFatPercent) {
		this.bodyFatPercent = bodyFatPercent;
	}

	public double getBodyMassIndex() {
		return bodyMassIndex;
	}

	public void setBodyMassIndex(double bodyMassIndex) {
		this.bodyMassIndex = bodyMassIndex;
	}

	public double getBodyMoistureContent() {
		return bodyMoistureContent;
	}

	public void setBodyMoistureContent(double bodyMoistureContent) {
		this.bodyMoistureContent = bodyMoistureContent;
	}

	public double getFatControl() {
		return fatControl;
	}

	public void setFatControl(double fatControl) {
		this.fatControl = fatControl;
	}

	public int getHealthAssessment() {
		return healthAssessment;
	}

	public void setHealthAssessment(int healthAssessment) {
		this.healthAssessment = healthAssessment;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public double getLeanBodyWeight() {
		return leanBodyWeight;
	}

	public void setLeanBodyWeight(double leanBodyWeight) {
		this.leanBodyWeight = leanBodyWeight;
	}

	public double getMuscleControl() {
		return muscleControl;
	}

	public void setMuscleControl(double muscleControl) {
		this.muscleControl = muscleControl;
	}

	public double getSkeletalMuscle() {
		return skeletalMuscle;
	}

	public void setSkeletalMuscle(double skeletalMuscle) {
		this.skeletalMuscle = skeletalMuscle;
	}

	public int getStoreId() {
		return storeId;
	}

	public void setStoreId(int storeId) {
		this.storeId = storeId;
	}

	public String getTestDate() {
		return testDate;
	}

	public void setTestDate(String testDate) {
		this.testDate = testDate;
	}

	public int getVisceralAdiposeGrade() {
		return visceralAdiposeGrade;
	}

	public void setVisceralAdiposeGrade(int visceralAdiposeGrade) {
		this.visceralAdiposeGrade = visceralAdiposeGrade;
	}

	public double getWaistToHipratio() {
		return waistToHipratio;
	}

	public void setWaistToHipratio(double waistToHipratio) {
		this.waistToHipratio = waistToHipratio;
	}

	public int getWeight() {
		return weight;
	}

	public void setWeight(int weight) {
		this.weight = weight;
	}


	/**
	 * Returns 0 because no field holds a file descriptor.
	 */
	@Override public int describeContents() { return 0; }

	/**
	 * The order of these writes is the wire format the Parcel constructor relies on. Ints and
	 * doubles are interleaved, so swapping a writeInt with a neighbouring writeDouble here alone
	 * would misread both values and every field after them.
	 */
	@Override public void writeToParcel(Parcel dest, int flags) {
		dest.writeDouble(this.basalMetabolism);
		dest.writeDouble(this.bodyFat);
		dest.writeDouble(this.bodyFatPercent);
		dest.writeDouble(this.bodyMassIndex);
		dest.writeDouble(this.bodyMoistureContent);
		dest.writeDouble(this.fatControl);
		dest.writeInt(this.healthAssessment);
		dest.writeInt(this.id);
		dest.writeDouble(this.leanBodyWeight);
		dest.writeDouble(this.muscleControl);
		dest.writeDouble(this.skeletalMuscle);
		dest.writeInt(this.storeId);
		// writeString accepts null, so an unset testDate is read back as null rather than failing.
		dest.writeString(this.testDate);
		dest.writeInt(this.visceralAdiposeGrade);
		dest.writeDouble(this.waistToHipratio);
		dest.writeInt(this.weight);
	}

	/**
	 * Leaves all numeric fields at 0 and testDate at null until the setters are called.
	 */
	public PhysiqueTestInfo() {}

	/**
	 * Reads each field in exactly the order writeToParcel wrote it. Any field added to one side
	 * must be added at the same position on the other.
	 */
	protected PhysiqueTestInfo(Parcel in) {
		this.basalMetabolism = in.readDouble();
		this.bodyFat = in.readDouble();
		this.bodyFatPercent = in.readDouble();
		this.bodyMassIndex = in.readDouble();
		this.bodyMoistureContent = in.readDouble();
		this.fatControl = in.readDouble();
		this.healthAssessment = in.readInt();
		this.id = in.readInt();
		this.leanBodyWeight = in.readDouble();
		this.muscleControl = in.readDouble();
		this.skeletalMuscle = in.readDouble();
		this.storeId = in.readInt();
		this.testDate = in.readString();
		this.visceralAdiposeGrade = in.readInt();
		this.waistToHipratio = in.readDouble();
		this.weight = in.readInt();
	}

	/**
	 * Android looks this field up by the name CREATOR when unparcelling, so it must stay public,
	 * static and named exactly this.
	 */
	public static final Parcelable.Creator<PhysiqueTestInfo> CREATOR =
			new Parcelable.Creator<PhysiqueTestInfo>() {
				@Override public PhysiqueTestInfo createFromParcel(Parcel source) {
					return new PhysiqueTestInfo(source);
				}

				// Returns an array of nulls of the requested size, used when Parcel reads arrays
				// of this type.
				@Override public PhysiqueTestInfo[] newArray(int size) {
					return new PhysiqueTestInfo[size];
				}
			};
}
