package com.brarofen.JQSportsAD.event;

/**
 * Posted after an evaluation was published; the booking lists reload.
 */
public class EvaluationEvent {
}
