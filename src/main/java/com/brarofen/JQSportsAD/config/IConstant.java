/*
 * Holds shared constants; here, the digit characters that a phone number field accepts.
 */
package com.brarofen.JQSportsAD.config;

/**
 * <br/>描述:常量
 */
public interface IConstant {

    /**
     * The characters a phone number field accepts: digits only.
     */
    char[] NUMBER_CHARS = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9'};

    /**
     * Points at the same array as NUMBER_CHARS, so a change to either array shows in both.
     */
    char[] PHONE_ACCEPTED_CHARS = NUMBER_CHARS;
}
