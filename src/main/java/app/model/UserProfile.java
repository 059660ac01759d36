/*
 * Mutable user record with identity details (name, email, mobile number, image), a last-login
 * string, three long counters (coins, points, wallet amount) and per-day fields for ads and
 * challenges. Three constructors fill growing subsets of these, and anything not passed keeps its
 * field default. The no-argument constructor plus getters and setters allow creating it empty and
 * filling it by property name.
 */
package app.model;

public class UserProfile {
    private String mobileNo,name,loginDate;
    /**
     * Only image gets the empty-string initialiser; email, like mobileNo, name and loginDate,
     * starts null.
     */
    private String email,image = "";
    private long coins = 0;
    private long points = 0;
    private long walletamount = 0;
    private  String adsDate = "";
    /**
     * Its default is a single space, whereas adsDate starts as an empty string, so the two date
     * fields begin with different values.
     */
    private String challangePlayedDate = " ";

    /**
     * This count and the three long counters start at zero and change only through the full
     * constructor or a setter.
     */
    private int challangeCount = 0;
    public UserProfile(){
        
    }

    public String getAdsDate() {
        return adsDate;
    }

    public void setAdsDate(String adsDate) {
        this.adsDate = adsDate;
    }

    public int getChallangeCount() {
        return challangeCount;
    }

    public void setChallangeCount(int challangeCount) {

        this.challangeCount = challangeCount;
    }

    public String getChallangePlayedDate() {
        return challangePlayedDate;
    }

    public void setChallangePlayedDate(String challangePlayedDate) {
        this.challangePlayedDate = challangePlayedDate;
    }

    public long getPoints() {
        return points;
    }

    public void setPoints(long points) {
        this.points = points;
    }

    public long getWalletamount() {
        return walletamount;
    }

    public void setWalletamount(long walletamount) {
        this.walletamount = walletamount;
    }

    /**
     * Leaves loginDate null, image at its empty default and every counter at zero.
     */
    public UserProfile(String name, String email, String phone){
        this.name = name;
        this.email = email;
        mobileNo = phone;
    }
    /**
     * Same as the three-argument form, but also replaces the empty image default with imageUrl.
     */
    public UserProfile(String name, String email, String phone, String imageUrl){
        this.name = name;
        this.email = email;
        mobileNo = phone;
        image = imageUrl;
    }

    /**
     * Here loginDate comes before phone, whereas in the shorter constructors phone follows email
     * directly, so callers must mind the position.
     */
    public UserProfile(String name, String email, String loginDate,String phone, String imageUrl,long coins ,long points,
                       long walletamount, String adsDate, String challangePlayedDate,int chalengeCount){
        this.name = name;
        this.email = email;
        this.loginDate = loginDate;
        mobileNo = phone;
        image = imageUrl;
        this.coins = coins;
        this.points = points;
        this.walletamount = walletamount;
        this.adsDate = adsDate;
        this.challangePlayedDate = challangePlayedDate;
        this.challangeCount = chalengeCount;
    }
    public String getName(){
        return name;
    }
    public void setName(String name){
        this.name = name;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getMobileNo() {
        return mobileNo;
    }

    public void setMobileNo(String mobileNo) {
        this.mobileNo = mobileNo;
    }

    public long getCoins() {
        return coins;
    }

    public void setCoins(long coins) {
        this.coins = coins;
    }
    public String getLoginDate() {
        return loginDate;
    }

    public void setLoginDate(String loginDate) {
        this.loginDate = loginDate;
    }
}
