/*
 * Mutable holder for one eligibility lookup: credentials, payer id, insured identity, service date
 * and provider details are set field by field and read back by the code that builds the inquiry.
 * In CalmeDorTest only the user, password, payer id, member number and insured names are set
 * before the object goes to CalmeDor.findEligibility, so every other field stays null there.
 */
package calmedor;

public class ORMEligibilityDetail {

    /**
     * Every field is a plain String that starts as null; no setter trims, validates or formats, so
     * date and number formats are whatever the caller supplies.
     */
    private String appointment_id, edipayer_id, elig_password, elig_user, insured_dob, insured_fname, insured_lname, insured_ssn, insurance_num, dos, insured_state, provider_npi, patient_id, provider_fname, provider_lname, practice_id, ins_type;

    public void setAppointment_id(String appointment_id) {
        this.appointment_id = appointment_id;
    }

    public String getEdipayer_id() {
        return edipayer_id;
    }

    public void setEdipayer_id(String edipayer_id) {
        this.edipayer_id = edipayer_id;
    }

    /**
     * Returned exactly as stored; the credential is held in memory as plain text for the life of
     * the object.
     */
    public String getElig_password() {
        return elig_password;
    }

    public void setElig_password(String elig_password) {
        this.elig_password = elig_password;
    }

    public String getElig_user() {
        return elig_user;
    }

    public void setElig_user(String elig_user) {
        this.elig_user = elig_user;
    }

    /**
     * No format is enforced, so any date string the caller set comes back unchanged.
     */
    public String getInsured_dob() {
        return insured_dob;
    }

    public void setInsured_dob(String insured_dob) {
        this.insured_dob = insured_dob;
    }

    public String getInsured_fname() {
        return insured_fname;
    }

    public void setInsured_fname(String insured_fname) {
        this.insured_fname = insured_fname;
    }

    public String getInsured_lname() {
        return insured_lname;
    }

    public void setInsured_lname(String insured_lname) {
        this.insured_lname = insured_lname;
    }

    public String getInsured_ssn() {
        return insured_ssn;
    }

    public void setInsured_ssn(String insured_ssn) {
        this.insured_ssn = insured_ssn;
    }

    /**
     * The member number is kept as text, so leading zeros such as in 0000000000 survive.
     */
    public String getInsurance_num() {
        return insurance_num;
    }

    public void setInsurance_num(String insurance_num) {
        this.insurance_num = insurance_num;
    }

    public String getDos() {
        return dos;
    }

    public void setDos(String dos) {
        this.dos = dos;
    }

    public String getInsured_state() {
        return insured_state;
    }

    public void setInsured_state(String insured_state) {
        this.insured_state = insured_state;
    }

    /**
     * No length or digit check is made on this value.
     */
    public String getProvider_npi() {
        return provider_npi;
    }

    public void setProvider_npi(String provider_npi) {
        this.provider_npi = provider_npi;
    }

    public void setPatient_id(String patient_id) {
        this.patient_id = patient_id;
    }

    public String getProvider_fname() {
        return provider_fname;
    }

    public void setProvider_fname(String provider_fname) {
        this.provider_fname = provider_fname;
    }

    public String getProvider_lname() {
        return provider_lname;
    }

    public void setProvider_lname(String provider_lname) {
        this.provider_lname = provider_lname;
    }

    public void setPractice_id(String practice_id) {
        this.practice_id = practice_id;
    }

    public void setIns_type(String ins_type) {
        this.ins_type = ins_type;
    }
}
