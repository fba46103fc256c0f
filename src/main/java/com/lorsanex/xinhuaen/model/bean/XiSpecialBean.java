package com.lorsanex.xinhuaen.model.bean;

/**
 * Special-topic banner data held by BannerEntity. Nothing fills or reads its content.
 */
public class XiSpecialBean {
}
