package com.dorvenia.planefinder.proto.pfFlightPath;

import com.google.protobuf.m1_2;
import com.google.protobuf.s1_2;
import com.google.protobuf.s_2;
import com.google.protobuf.z2_2;

import java.util.List;
import java.util.Map;

public interface ResponseObjectOrBuilder extends
	s1_2 {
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
	 * The returned object is typed only as PayloadOrBuilder and may be either a message or a
	 * builder.
	 */
	com.dorvenia.planefinder.proto.pfFlightPath.PayloadOrBuilder getPayloadOrBuilder();
	
	/**
	 * Raw List and Map types here and in getAllFields leave elements untyped, so callers must
	 * cast.
	 */
	List findInitializationErrors();
	
	@Override
	Map getAllFields();
	
	@Override
	m1_2 getDefaultInstanceForType();
	
	@Override
	s_2.a_2 getDescriptorForType();
	
	@Override
	Object getField(s_2.f_2 field);
	
	String getInitializationErrorString();
	
	s_2.f_2 getOneofFieldDescriptor(s_2.j_2 oneof);
	
	Object getRepeatedField(s_2.f_2 field, int index);
	
	int getRepeatedFieldCount(s_2.f_2 field);
	
	@Override
	z2_2 getUnknownFields();
	
	@Override
	boolean hasField(s_2.f_2 field);
	
	boolean hasOneof(s_2.j_2 oneof);
	
	@Override
	boolean isInitialized();
}
