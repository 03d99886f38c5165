package com.brarofen.JQSportsAD.event;

/**
 * Posted after the user edited the profile.
 */
public class ProfileEvent {
}
