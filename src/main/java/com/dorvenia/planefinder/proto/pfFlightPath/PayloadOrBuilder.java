/*
 * Read access shared by a Payload message and its builder: a latest timestamp reference whose
 * presence is tracked, plus an ordered list of FlightPathPoint entries, alongside the reflective
 * accessors every protobuf message exposes. Code that only reads can take this type and work with
 * either a built message or one still being filled in.
 */
package com.dorvenia.planefinder.proto.pfFlightPath;

import com.google.protobuf.Descriptors;
import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.UnknownFieldSet;

import java.util.List;
import java.util.Map;

public interface PayloadOrBuilder extends MessageOrBuilder {
    /**
     * Names each required field left unset, nested points included; the list is empty when
     * isInitialized would return true.
     */
    List<String> findInitializationErrors();

    @Override // com.google.protobuf.MessageOrBuilder
    Map<Descriptors.FieldDescriptor, Object> getAllFields();

    @Override // com.google.protobuf.MessageOrBuilder
    Message getDefaultInstanceForType();

    @Override // com.google.protobuf.MessageOrBuilder
    Descriptors.Descriptor getDescriptorForType();

    @Override // com.google.protobuf.MessageOrBuilder
    Object getField(Descriptors.FieldDescriptor fieldDescriptor);

    String getInitializationErrorString();

    /**
     * Returns zero when the field is unset, so check hasLatestTimestampRef to tell an unset value
     * from a stored zero.
     */
    long getLatestTimestampRef();

    Descriptors.FieldDescriptor getOneofFieldDescriptor(Descriptors.OneofDescriptor oneofDescriptor);

    /**
     * The index must lie from zero to getPointsCount() minus one.
     */
    FlightPathPoint getPoints(int i);

    int getPointsCount();

    List<FlightPathPoint> getPointsList();

    /**
     * On a builder this can return the nested point's builder, so reads see edits that are not yet
     * built.
     */
    FlightPathPointOrBuilder getPointsOrBuilder(int i);

    List<? extends FlightPathPointOrBuilder> getPointsOrBuilderList();

    @Override // com.google.protobuf.MessageOrBuilder
    Object getRepeatedField(Descriptors.FieldDescriptor fieldDescriptor, int i);

    @Override // com.google.protobuf.MessageOrBuilder
    int getRepeatedFieldCount(Descriptors.FieldDescriptor fieldDescriptor);

    @Override // com.google.protobuf.MessageOrBuilder
    UnknownFieldSet getUnknownFields();

    @Override // com.google.protobuf.MessageOrBuilder
    boolean hasField(Descriptors.FieldDescriptor fieldDescriptor);

    boolean hasLatestTimestampRef();

    @Override // com.google.protobuf.MessageOrBuilder
    boolean hasOneof(Descriptors.OneofDescriptor oneofDescriptor);

    @Override // com.google.protobuf.MessageLiteOrBuilder
    boolean isInitialized();
}
