package com.brarofen.JQSportsAD.bean;

/**
 * The detail of a class card of the user (customerCard/getCourseCardInfoById.json); same fields as ClassCard.
 */
public class ClassCardDetailInfo extends ClassCard {
}
