/*
 * Read-only view shared by ResponseObject and its builder, so callers can read the presence and
 * value of success and payload from either one. Besides those accessors it redeclares
 * MessageOrBuilder's reflection and initialization methods, several with raw Map and List types.
 */
package com.dorvenia.planefinder.proto.pfPlane;

import com.google.protobuf.Descriptors;
import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.UnknownFieldSet;

import java.util.List;
import java.util.Map;

public interface ResponseObjectOrBuilder extends MessageOrBuilder {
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

    /**
     * Implementations in ResponseObject return the PlanesPayload default instance, not null, when
     * field 2 is absent, so check hasPayload first.
     */
    com.dorvenia.planefinder.proto.pfPlane.PlanesPayload getPayload();

    com.dorvenia.planefinder.proto.pfPlane.PayloadOrBuilder getPayloadOrBuilder();

    Object getRepeatedField(Descriptors.FieldDescriptor field, int index);

    int getRepeatedFieldCount(Descriptors.FieldDescriptor field);

    boolean getSuccess();

    @Override
    UnknownFieldSet getUnknownFields();

    @Override
    boolean hasField(Descriptors.FieldDescriptor field);

    boolean hasOneof(Descriptors.OneofDescriptor oneof);

    boolean hasPayload();

    boolean hasSuccess();

    @Override
    boolean isInitialized();

    List findInitializationErrors();
}
