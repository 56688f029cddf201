/*
 * A read-only view of the success flag and the payload, implemented by both ResponseObject and its
 * Builder so callers can read either one without building. It also restates the reflective
 * MessageOrBuilder methods, some of them with raw List and Map types.
 */
package com.dorvenia.planefinder.proto.pfFlightPath;

import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Descriptors;
import com.google.protobuf.UnknownFieldSet;

import java.util.List;
import java.util.Map;

public interface ResponseObjectOrBuilder extends
	MessageOrBuilder {
	/**
	 * <code>required bool success = 1;</code>
	 * @return Whether the success field is set.
	 */
	boolean hasSuccess();
	/**
	 * <code>required bool success = 1;</code>
	 * @return The success.
	 */
	boolean getSuccess();
	
	/**
	 * @return Whether the payload field is set.
	 */
	boolean hasPayload();
	/**
	 * @return The payload.
	 */
	com.dorvenia.planefinder.proto.pfFlightPath.FlightPathPayload getPayload();
	/**
	 * Returns the payload. On a Builder that holds a nested payload builder, the result may be
	 * that builder and can still change.
	 */
	com.dorvenia.planefinder.proto.pfFlightPath.PayloadOrBuilder getPayloadOrBuilder();
	
	List findInitializationErrors();
	
	@Override
	Map getAllFields();
	
	@Override
	Message getDefaultInstanceForType();
	
	@Override
	Descriptors.Descriptor getDescriptorForType();
	
	@Override
	Object getField(Descriptors.FieldDescriptor field);
	
	String getInitializationErrorString();
	
	Descriptors.FieldDescriptor getOneofFieldDescriptor(Descriptors.OneofDescriptor oneof);
	
	Object getRepeatedField(Descriptors.FieldDescriptor field, int index);
	
	int getRepeatedFieldCount(Descriptors.FieldDescriptor field);
	
	@Override
	UnknownFieldSet getUnknownFields();
	
	@Override
	boolean hasField(Descriptors.FieldDescriptor field);
	
	boolean hasOneof(Descriptors.OneofDescriptor oneof);
	
	@Override
	boolean isInitialized();
}
