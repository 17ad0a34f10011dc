/*
 * Stand-in for the push SDK's cn.jpush.proto.model.Type7Payload, which can't be had, written from its
 * callers in cn.jpush: the payload of a type 7 packet, whose content no caller reads or writes.
 */
package cn.jpush.proto.model;

public final class Type7Payload {
}
