/*
 * Holds the image values for an identity check as parsed from JSON: three identity-card images and
 * four student-card images. Each is a String mapped by Gson from a snake_case key ending in a to c
 * or a to d.
 */
package com.example.flashwhite.dto.remote;

import com.google.gson.annotations.SerializedName;

public class IdentityPhoto {

    //身份证正面照图片
    @SerializedName("id_card_a")
    private String idCardA;
    //身份证反面照图片
    @SerializedName("id_card_b")
    private String idCardB;
    //手持身份证照图片
    @SerializedName("id_card_c")
    private String idCardC;

    //学生证封面图片
    @SerializedName("student_card_a")
    private String studentCardA;
    //学生证照片一图片
    @SerializedName("student_card_b")
    private String studentCardB;
    //学生证照片二图片
    @SerializedName("student_card_c")
    private String studentCardC;
    //学生证照片三图片
    @SerializedName("student_card_d")
    private String studentCardD;

    /**
     * Leaves all seven fields null; a key missing from the JSON keeps its field null, so callers
     * must check each image before use.
     */
    public IdentityPhoto() {
    }

    public String getIdCardA() {
        return idCardA;
    }

    public void setIdCardA(String idCardA) {
        this.idCardA = idCardA;
    }

    public String getIdCardB() {
        return idCardB;
    }

    public void setIdCardB(String idCardB) {
        this.idCardB = idCardB;
    }

    public String getIdCardC() {
        return idCardC;
    }

    public void setIdCardC(String idCardC) {
        this.idCardC = idCardC;
    }

    /**
     * The student-card getters read a separate group of four fields, so the identity-card keys
     * never fill them and either group can be present without the other.
     */
    public String getStudentCardA() {
        return studentCardA;
    }

    public void setStudentCardA(String studentCardA) {
        this.studentCardA = studentCardA;
    }

    public String getStudentCardB() {
        return studentCardB;
    }

    public void setStudentCardB(String studentCardB) {
        this.studentCardB = studentCardB;
    }

    public String getStudentCardC() {
        return studentCardC;
    }

    public void setStudentCardC(String studentCardC) {
        this.studentCardC = studentCardC;
    }

    public String getStudentCardD() {
        return studentCardD;
    }

    public void setStudentCardD(String studentCardD) {
        this.studentCardD = studentCardD;
    }

    @Override
    public String toString() {
        // Includes every field in declaration order, each inside single quotes.
        return "IdentityPhoto{" + "idCardA='" + idCardA + '\'' + ", idCardB='" + idCardB + '\'' + ", idCardC='" + idCardC + '\'' + ", studentCardA='" + studentCardA + '\'' + ", studentCardB='" + studentCardB + '\'' + ", studentCardC='" + studentCardC + '\'' + ", studentCardD='" + studentCardD + '\'' + '}';
    }
}
