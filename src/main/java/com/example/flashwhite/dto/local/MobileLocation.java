/*
 * Plain holder for one lookup result, filled through its setters; both fields stay null until set.
 */
package com.example.flashwhite.dto.local;

/**
 * Place and carrier of a mobile number prefix, from the mobile_number table.
 */
public class MobileLocation {
    private String location;
    private String serviceProvider;

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getServiceProvider() {
        return serviceProvider;
    }

    public void setServiceProvider(String serviceProvider) {
        this.serviceProvider = serviceProvider;
    }
}
