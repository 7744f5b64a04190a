/*
 * Two-level Gson model: Member wraps a single MemberInfo under the member_info key, and each
 * MemberInfo field maps to the JSON key of the same name unless @SerializedName gives another.
 * When the JSON leaves a field out, a parsed object keeps the default for its type: null for
 * strings, Address and the Boolean credit-card answer, 0 for the birth ints, false for the other
 * booleans. Getters and setters only store and return values; none validates one.
 */
package com.fenroro.aeon.network.data;

import com.google.gson.annotations.SerializedName;

/**
 * The member profile, read from getMemberInfo and sent in member_info by register and update.
 */
public class Member {
    /**
     * Gson reads and writes the wrapper under the member_info key; if the JSON lacks it,
     * getMemberInfo returns null.
     */
    @SerializedName("member_info")
    private MemberInfo memberInfo;

    public MemberInfo getMemberInfo() {
        return memberInfo;
    }

    public void setMemberInfo(MemberInfo memberInfo) {
        this.memberInfo = memberInfo;
    }

    /**
     * List fields (gender, nationality, ...) hold MemberField ids. The transient fields only keep
     * screen state and are never sent.
     */
    public static class MemberInfo {
        private String name;
        /**
         * With the country code in front.
         */
        private String mobile;
        private String email;
        /**
         * For gender the ids match Constant: GENDER_MALE_DATA "1" and GENDER_FEMALE_DATA "2".
         */
        private String gender;
        private String nationality;
        private String occupation;
        private String religion;
        private String marriage;
        private String income;

        /**
         * The JSON key is fixed by the annotation, so the Java field can be renamed without
         * changing what is sent or read.
         */
        @SerializedName("recommand_store")
        private String recommandStore;

        /**
         * The code of another member, entered by this one.
         */
        @SerializedName("referral_code")
        private String referralCode;

        /**
         * This member's own code, to share with friends.
         */
        @SerializedName("my_referral_code")
        private String myReferralCode;

        /**
         * Sent on registration only; the server never returns it.
         */
        private String password;

        private Address address;

        /**
         * Null while the question was never answered.
         */
        @SerializedName("have_credit_card")
        private Boolean haveCreditCard;

        /**
         * A parsed member with no birth date reads as year 0, month 0 and day 0, so month 0 falls
         * outside the 1 to 12 range.
         */
        @SerializedName("birth_year")
        private int birthYear;

        /**
         * 1 to 12.
         */
        @SerializedName("birth_month")
        private int birthMonth;

        @SerializedName("birth_day")
        private int birthDay;

        @SerializedName("accept_information")
        private boolean acceptInformation;

        @SerializedName("accept_privacy")
        private boolean acceptPrivacy;

        private boolean edm;

        /**
         * Gson also skips transient fields when reading, so a parsed MemberInfo has confirmEmail
         * null.
         */
        private transient String confirmEmail;
        /**
         * The -1 initializers also hold for Gson-parsed objects, since Gson builds MemberInfo
         * through its no-argument constructor.
         */
        private transient int lv1Index = -1;
        private transient int lv2Index = -1;
        private transient int lv3Index = -1;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getMobile() {
            return mobile;
        }

        /**
         * Stores the value as given; putting the country code in front is up to the caller.
         */
        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getEmail() {
            return email;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public String getGender() {
            return gender;
        }

        public void setGender(String gender) {
            this.gender = gender;
        }

        public String getNationality() {
            return nationality;
        }

        public void setNationality(String nationality) {
            this.nationality = nationality;
        }

        public String getOccupation() {
            return occupation;
        }

        public void setOccupation(String occupation) {
            this.occupation = occupation;
        }

        public String getReligion() {
            return religion;
        }

        public void setReligion(String religion) {
            this.religion = religion;
        }

        public String getMarriage() {
            return marriage;
        }

        public void setMarriage(String marriage) {
            this.marriage = marriage;
        }

        public String getIncome() {
            return income;
        }

        public void setIncome(String income) {
            this.income = income;
        }

        public String getRecommandStore() {
            return recommandStore;
        }

        public void setRecommandStore(String recommandStore) {
            this.recommandStore = recommandStore;
        }

        public String getReferralCode() {
            return referralCode;
        }

        public void setReferralCode(String referralCode) {
            this.referralCode = referralCode;
        }

        /**
         * No setter: only Gson fills this field. It is not transient, so a parsed MemberInfo that
         * is sent back carries it too.
         */
        public String getMyReferralCode() {
            return myReferralCode;
        }

        public String getPassword() {
            return password;
        }

        public void setPassword(String password) {
            this.password = password;
        }

        /**
         * May be null when the JSON had no address, so callers check it before reading its fields.
         */
        public Address getAddress() {
            return address;
        }

        public void setAddress(Address address) {
            this.address = address;
        }

        /**
         * Returns the wrapper, so a caller that unboxes it to boolean gets a NullPointerException
         * while the answer is unset.
         */
        public Boolean isHaveCreditCard() {
            return haveCreditCard;
        }

        /**
         * Takes a primitive, so once set the field cannot be put back to null through this setter.
         */
        public void setHaveCreditCard(boolean haveCreditCard) {
            this.haveCreditCard = haveCreditCard;
        }

        public int getBirthYear() {
            return birthYear;
        }

        public void setBirthYear(int birthYear) {
            this.birthYear = birthYear;
        }

        public int getBirthMonth() {
            return birthMonth;
        }

        /**
         * No range check: setBirthMonth(13) is stored as 13.
         */
        public void setBirthMonth(int birthMonth) {
            this.birthMonth = birthMonth;
        }

        public int getBirthDay() {
            return birthDay;
        }

        public void setBirthDay(int birthDay) {
            this.birthDay = birthDay;
        }

        public boolean isAcceptInformation() {
            return acceptInformation;
        }

        public void setAcceptInformation(boolean acceptInformation) {
            this.acceptInformation = acceptInformation;
        }

        public boolean isAcceptPrivacy() {
            return acceptPrivacy;
        }

        public void setAcceptPrivacy(boolean acceptPrivacy) {
            this.acceptPrivacy = acceptPrivacy;
        }

        public boolean isEdm() {
            return edm;
        }

        public void setEdm(boolean edm) {
            this.edm = edm;
        }

        public String getConfirmEmail() {
            return confirmEmail;
        }

        public void setConfirmEmail(String confirmEmail) {
            this.confirmEmail = confirmEmail;
        }

        public int getLv1Index() {
            return lv1Index;
        }

        /**
         * No bound check against any list size; the index is stored as given.
         */
        public void setLv1Index(int lv1Index) {
            this.lv1Index = lv1Index;
        }

        public int getLv2Index() {
            return lv2Index;
        }

        public void setLv2Index(int lv2Index) {
            this.lv2Index = lv2Index;
        }

        public int getLv3Index() {
            return lv3Index;
        }

        public void setLv3Index(int lv3Index) {
            this.lv3Index = lv3Index;
        }
    }
}
