package com.google.android.utils.server;

/** The part of ipinfo's answer that is read: the two-letter country code. */
public class IpInfo {

    public String country;

    public IpInfo(String country) {
        this.country = country;
    }
}
