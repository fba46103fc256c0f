/*
 * Empty event class with no fields; only its type carries meaning.
 */
package com.lorsanex.xinhuaen.model.event;

public class ChannelMenuEvent {
}
