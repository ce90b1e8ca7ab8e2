/*
 * A plain bean with a getter and setter for each field; nothing here checks or derives values, so
 * every field stays null or 0 until it is set.
 */
package com.zennoren.ralravio.bean;

/** An order as posted to the order server (serialised through its getters). */
public class GooglePayOrder {
    /**
     * deviceId, packageName and channelName have same-named statics in AppConstants.
     */
    private String deviceId;
    private String id;
    /**
     * GooglePayActivityTest expects the posted order's orderNum to be the Play purchase token and
     * its productId to be the purchased product's id.
     */
    private String orderNum;
    private int amount;
    private String productId;
    private String packageName;
    private String channelName;

    public String getDeviceId() { return deviceId; }
    public void setDeviceId(String deviceId) { this.deviceId = deviceId; }
    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getOrderNum() { return orderNum; }
    public void setOrderNum(String orderNum) { this.orderNum = orderNum; }
    public int getAmount() { return amount; }
    public void setAmount(int amount) { this.amount = amount; }
    public String getProductId() { return productId; }
    public void setProductId(String productId) { this.productId = productId; }
    public String getPackageName() { return packageName; }
    public void setPackageName(String packageName) { this.packageName = packageName; }
    public String getChannelName() { return channelName; }
    public void setChannelName(String channelName) { this.channelName = channelName; }
}
