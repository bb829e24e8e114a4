package com.example.flashwhite.dto.remote;

/**
 * Data of answers that carry none.
 */
public class NullData {
}
