/*
 * Holds the identifiers of one user profile (account name, client, application, provider, user and
 * device ids, domain, token, time, date and bank and branch numbers) as a mutable value object.
 * equals and hashCode use the same fields, which are every field except date and bankNumber, so
 * instances can serve as keys in hash-based collections. isFullField reports whether the fields it
 * treats as required are all set, and clone gives a shallow copy. Neither constructor sets
 * branchNumber or bankNumber, so these must come through their setters before isFullField can
 * return true.
 */
package prinera.hiq.ru.app.entities;

public class UserAccountEntity implements Cloneable{

    private String accountName;

    private String clientID;
    private String applicationID;
    private String providerID;
    private String userID;
    private String deviceID;
    private String domain;
    private boolean currentProfile;
    private String nameToken;
    private long time;
    private String date;
    private String branchNumber;
    private String bankNumber;

    /**
     * Leaves every field null or zero except the placeholder name, so isFullField returns false
     * until the other fields are set.
     */
    public UserAccountEntity() {
        accountName = "Name";
    }

    /**
     * Object.clone copies each field, so the copy shares the same String instances; if cloning
     * throws, the method returns null instead of passing the exception on.
     */
    @Override
    public UserAccountEntity clone(){
        try {
            return (UserAccountEntity) super.clone();
        }
        catch (Exception exc){
            return null;
        }
    }

    /**
     * branchNumber and bankNumber are not parameters and stay null here.
     */
    public UserAccountEntity(String accountName, String clientID, String applicationID, String providerID, String userID, String deviceID, String domain, boolean currentProfile, String nameToken, long time, String date) {
        this.accountName = accountName;
        this.clientID = clientID;
        this.applicationID = applicationID;
        this.providerID = providerID;
        this.userID = userID;
        this.deviceID = deviceID;
        this.domain = domain;
        this.currentProfile = currentProfile;
        this.nameToken = nameToken;
        this.time = time;
        this.date = date;
    }

    /**
     * Requires the exact same class, so a subclass instance never equals a base instance; the
     * primitive fields are compared first, then each String field, where two nulls count as equal.
     */
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }

        UserAccountEntity that = (UserAccountEntity) obj;

        if (currentProfile != that.currentProfile) return false;

        if (time != that.time) return false;

        if (accountName != null ? !accountName.equals(that.accountName) : that.accountName != null)
            return false;
        if (clientID != null ? !clientID.equals(that.clientID) : that.clientID != null)
            return false;
        if (applicationID != null ? !applicationID.equals(that.applicationID) : that.applicationID != null)
            return false;
        if (providerID != null ? !providerID.equals(that.providerID) : that.providerID != null)
            return false;
        if (userID != null ? !userID.equals(that.userID) : that.userID != null) return false;
        if (deviceID != null ? !deviceID.equals(that.deviceID) : that.deviceID != null)
            return false;
        if (domain != null ? !domain.equals(that.domain) : that.domain != null)
            return false;
        if (branchNumber != null ? !branchNumber.equals(that.branchNumber) : that.branchNumber != null)
            return false;
        return !(nameToken != null ? !nameToken.equals(that.nameToken) : that.nameToken != null);
    }

    public String getAccountName() {
        return accountName;
    }

    public String getApplicationID() {
        return applicationID;
    }

    public String getBankNumber() {
        return bankNumber;
    }

    public String getBranchNumber() {
        return branchNumber;
    }

    public String getClientID() {
        return clientID;
    }

    public String getDate() {
        return date;
    }

    public String getDeviceID() {
        return deviceID;
    }

    public String getDomain() {
        return domain;
    }

    public String getNameToken() {
        return nameToken;
    }

    public String getProviderID() {
        return providerID;
    }

    public long getTime() {
        return time;
    }

    public String getUserID() {
        return userID;
    }

    /**
     * Hashes branchNumber but not date or bankNumber, so the fields used here match those
     * used in equals.
     */
    public int hashCode() {
        int result = accountName != null ? accountName.hashCode() : 0;
        result = 31 * result + (clientID != null ? clientID.hashCode() : 0);
        result = 31 * result + (applicationID != null ? applicationID.hashCode() : 0);
        result = 31 * result + (providerID != null ? providerID.hashCode() : 0);
        result = 31 * result + (userID != null ? userID.hashCode() : 0);
        result = 31 * result + (deviceID != null ? deviceID.hashCode() : 0);
        result = 31 * result + (domain != null ? domain.hashCode() : 0);
        result = 31 * result + (currentProfile ? 1 : 0);
        result = 31 * result + (nameToken != null ? nameToken.hashCode() : 0);
        // Folds the 64-bit time into an int by XOR of its high and low halves; for time = 2^32
        // this adds (2^32 XOR 1) cast to int, which is 1.
        result = 31 * result + (int) (time ^ (time >>> 32));
        result = 31 * result + (branchNumber != null ? branchNumber.hashCode() : 0);
        return result;
    }

    public boolean isCurrentProfile() {
        return currentProfile;
    }

    /**
     * applicationID and date are not required here, and time and currentProfile are primitives
     * that are never null.
     */
    public boolean isFullField(){
        return  !(accountName==null || clientID==null || providerID==null || deviceID==null ||
                userID==null || nameToken==null || branchNumber==null || bankNumber==null || domain==null);
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public void setApplicationID(String applicationID) {
        this.applicationID = applicationID;
    }

    /**
     * bankNumber is left out of equals and hashCode, yet isFullField requires it.
     */
    public void setBankNumber(String bankNumber) {
        this.bankNumber = bankNumber;
    }

    public void setBranchNumber(String branchNumber) {
        this.branchNumber = branchNumber;
    }

    public void setClientID(String clientID) {
        this.clientID = clientID;
    }

    public void setCurrentProfile(boolean currentProfile) {
        this.currentProfile = currentProfile;
    }

    /**
     * date is ignored by equals and hashCode, so two accounts that differ only in date compare
     * equal.
     */
    public void setDate(String date) {
        this.date = date;
    }

    public void setDeviceID(String deviceID) {
        this.deviceID = deviceID;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }

    public void setNameToken(String nameToken) {
        this.nameToken = nameToken;
    }

    public void setProviderID(String providerID) {
        this.providerID = providerID;
    }

    /**
     * time is part of equals and hashCode, so changing it on an instance held in a HashSet or used
     * as a HashMap key means later lookups will not find it.
     */
    public void setTime(long time) {
        this.time = time;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }
}
