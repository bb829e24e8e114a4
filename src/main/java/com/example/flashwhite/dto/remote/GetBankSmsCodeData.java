/*
 * Gson model with one field, filled by name from the ticket key.
 */
package com.example.flashwhite.dto.remote;

/**
 * Ticket of a card-binding SMS code.
 */
public class GetBankSmsCodeData {
    private String ticket;

    public String getTicket() {
        return ticket;
    }
}
