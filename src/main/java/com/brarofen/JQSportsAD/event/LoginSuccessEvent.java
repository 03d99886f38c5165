package com.brarofen.JQSportsAD.event;

/**
 * Posted after the user logged in; screens that show user state reload.
 */
public class LoginSuccessEvent {
}
