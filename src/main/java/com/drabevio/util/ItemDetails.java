/*
 * Holds one record's values as a serializable bean. The large constructor fills most fields at
 * once, the no-argument constructor leaves every field at its default, and getters and setters
 * read and replace single fields. Every field is a String, long, int or boolean, so Java
 * serialization can write the whole object.
 */
package com.drabevio.util;

import java.io.Serializable;

public class ItemDetails implements Serializable {

    /**
     * Strings default to null and numbers to zero until set; address, city, qty, max, price and
     * size1 are set only through their setters, because the full constructor never assigns them.
     */
    private String title, ReadStatus, address, city, thumb_images, thumb_imagess, thumb_imagesss;
    /**
     * Unlike the three thumb string fields, this one is a boolean.
     */
    private boolean thumb_imagessss;
    private long contact, nid, local, seal;
    private int qty, nidss;
    private long fee, visiting;
    /**
     * These descriptive fields are free-form strings, and this class neither parses nor checks
     * them.
     */
    private String experience, opening, day, time;
    private String cunique, chemistoffer;
    private String qualification, speciality, hospitallinked, doctortype;
    private long appcontact;
    private String hospital, twitter, linkend, google, facebook, haschild;
    private String max, price, size1;

    /**
     * Parameters are matched by position, not by name, and many share a type, so a swapped pair of
     * strings or longs still compiles and lands in the wrong field. The max argument is accepted
     * but not stored.
     */
    public ItemDetails(String haschild, String facebook, String google, String twitter, String linkend, long nid,
                       String experience, String day, String time, String hospital, long fee, long seal, long appcontact, String max,
                       String title, String qualification, String title2, String title3, String opening, long local,
                       long visiting, String speciality, String hospitallinked, String doctortype, int nidss,
                       String thumb_images, String thumb_imagess, String thumb_imagesss, boolean thumb_imagessss,
                       long contact, String chemistoffer, String cunique, String ReadStatus) {
        this.haschild = haschild;
        this.nidss = nidss;
        this.nid = nid;
        this.fee = fee;
        this.ReadStatus = ReadStatus;
        this.experience = experience;
        // The three title assignments run in order and each one overwrites the last, so the field
        // ends up holding title3, and title and title2 have no lasting effect.
        this.title = title;
        this.title = title2;
        this.title = title3;
        this.opening = opening;
        this.local = local;
        this.visiting = visiting;
        this.thumb_images = thumb_images;
        this.thumb_imagess = thumb_imagess;
        this.thumb_imagesss = thumb_imagesss;
        this.thumb_imagessss = thumb_imagessss;
        this.contact = contact;
        this.chemistoffer = chemistoffer;
        this.cunique = cunique;
        this.qualification = qualification;
        this.speciality = speciality;
        this.hospitallinked = hospitallinked;
        this.doctortype = doctortype;
        this.appcontact = appcontact;
        this.seal = seal;
        this.day = day;
        this.time = time;
        this.hospital = hospital;
        this.facebook = facebook;
        this.google = google;
        this.twitter = twitter;
        this.linkend = linkend;
    }

    /**
     * Leaves every field at its Java default, for callers that fill the object through setters.
     */
    public ItemDetails() {

    }

    public String getHaschild() {
        return haschild;
    }

    public void setHaschild(String haschild) {
        this.haschild = haschild;
    }

    public String getTwitter() {
        return twitter;
    }

    public void setTwitter(String twitter) {
        this.twitter = twitter;
    }

    public String getLinkend() {
        return linkend;
    }

    public void setLinkend(String linkend) {
        this.linkend = linkend;
    }

    public String getGoogle() {
        return google;
    }

    public void setGoogle(String google) {
        this.google = google;
    }

    public String getFacebook() {
        return facebook;
    }

    public void setFacebook(String facebook) {
        this.facebook = facebook;
    }

    /**
     * Boxes the int field, so the result is never null.
     */
    public Integer getNidss() {
        return nidss;
    }

    /**
     * Unboxes the argument into the int field, so passing null throws NullPointerException.
     */
    public void setNidss(Integer nidss) {
        this.nidss = nidss;
    }

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getHospital() {
        return hospital;
    }

    public void setHospital(String hospital) {
        this.hospital = hospital;
    }

    public String getExperience() {
        return experience;
    }

    public void setExperience(String experience) {
        this.experience = experience;
    }

    public long getfee() {
        return fee;
    }

    public void setfee(long fee) {
        this.fee = fee;
    }

    public long getSeal() {
        return seal;
    }

    public void setSeal(long seal) {
        this.seal = seal;
    }

    public long getAppcontact() {
        return appcontact;
    }

    public void setAppcontact(long appcontact) {
        this.appcontact = appcontact;
    }

    public String getDoctortype() {
        return doctortype;
    }

    public void setDoctortype(String doctortype) {
        this.doctortype = doctortype;
    }

    public String getHospitallinked() {
        return hospitallinked;
    }

    public void setHospitallinked(String hospitallinked) {
        this.hospitallinked = hospitallinked;
    }

    public String getSpeciality() {
        return speciality;
    }

    public void setSpeciality(String speciality) {
        this.speciality = speciality;
    }

    public String getQualification() {
        return qualification;
    }

    public void setQualification(String qualify) {
        this.qualification = qualify;
    }

    public long getNid() {
        return nid;
    }

    public void setNid(long nid) {
        this.nid = nid;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Same field that the full constructor fills from title3.
     */
    public void setTitle(String docname) {
        this.title = docname;
    }

    /**
     * Only setAddress fills this; objects built by either constructor return null until then.
     */
    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getOpening() {
        return opening;
    }

    public void setOpening(String opening) {
        this.opening = opening;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public long getLocal() {
        return local;
    }

    public void setLocal(long local) {
        this.local = local;
    }

    public long getVisiting() {
        return visiting;
    }

    public void setVisiting(long visiting) {
        this.visiting = visiting;
    }

    public String getThumb_Images() {
        return thumb_images;
    }

    public void setThumb_Images(String thumb_images) {
        this.thumb_images = thumb_images;
    }

    public long getContact() {
        return contact;
    }

    public void setContact(long contact) {
        this.contact = contact;
    }

    public String getChemistoffer() {
        return chemistoffer;
    }

    public void setChemistoffer(String chemistoffer) {
        this.chemistoffer = chemistoffer;
    }

    public String getCunique() {
        return cunique;
    }

    public void setCunique(String cunique) {
        this.cunique = cunique;
    }

    public String getThumb_Imagess() {
        return thumb_imagess;
    }

    public void setThumb_Imagess(String thumb_imagess) {
        this.thumb_imagess = thumb_imagess;
    }

    public String getThumb_Imagesss() {
        return thumb_imagesss;
    }

    public void setThumb_Imagesss(String thumb_imagesss) {
        this.thumb_imagesss = thumb_imagesss;
    }

    /**
     * Boolean getter named like the string thumbnail getters; it returns false until set when the
     * object is built by the no-argument constructor.
     */
    public boolean getThumb_Imagessss() {
        return thumb_imagessss;
    }

    public void setThumb_Imagessss(boolean thumb_imagessss) {
        this.thumb_imagessss = thumb_imagessss;
    }

    public String getReadStatus() {
        return ReadStatus;
    }

    public void setReadStatus(String ReadStatus) {
        this.ReadStatus = ReadStatus;
    }

    /**
     * Returns null unless setmax was called, since the full constructor drops its max argument.
     */
    public String getmax() {
        return max;
    }

    public void setmax(String max) {
        this.max = max;
    }

    /**
     * Zero until setQty is called, because no constructor sets it.
     */
    public int getQty() {
        return qty;
    }

    public void setQty(int qty) {
        this.qty = qty;
    }

    /**
     * Returns the stored String typed as CharSequence, so callers that need a String must call
     * toString; the result is null when the price was never set.
     */
    public CharSequence getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    /**
     * Stores the value in size1, which getSizeselected reads back; it is null until first set.
     */
    public void setSizeselected(String size1){
        this.size1=size1;
    }
    public String getSizeselected(){
        return size1;
    }
}
