/*
 * Holds two counts, devices and use_count, which the constructor sets in that order.
 */
package com.priverel.xiandong.model;

public class DeviceInfoModel {
    public int devices, use_count;

    public DeviceInfoModel(int devices, int use_count) {
        this.devices = devices;
        this.use_count = use_count;
    }
}
