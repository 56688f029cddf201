/*
 * Holds the parsed descriptor for the pfFlightPath schema and, for each message type, a descriptor
 * paired with a reflection accessor table. A static initializer runs once when the class loads. It
 * checks that the protobuf runtime is compatible, builds the file descriptor from its serialized
 * form, then takes each message descriptor by position and pairs it with its accessor names. The
 * pairs are package-private so other classes in this package can reach them, and outside callers
 * get the schema through getDescriptor.
 */
package com.dorvenia.planefinder.proto.pfFlightPath;

import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.RuntimeVersion;

public final class PfFlightPathProto {
    /**
     * Each descriptor and accessor-table pair below is assigned exactly once in the static block,
     * and the table maps that message's fields to accessor names for reflection.
     */
    static final Descriptors.Descriptor internal_static_pfFlightPath_FlightPathPoint_descriptor;
    static final GeneratedMessage.FieldAccessorTable internal_static_pfFlightPath_FlightPathPoint_fieldAccessorTable;
    static final Descriptors.Descriptor internal_static_pfFlightPath_Payload_descriptor;
    static final GeneratedMessage.FieldAccessorTable internal_static_pfFlightPath_Payload_fieldAccessorTable;
    static final Descriptors.Descriptor internal_static_pfFlightPath_PayloadV2_descriptor;
    static final GeneratedMessage.FieldAccessorTable internal_static_pfFlightPath_PayloadV2_fieldAccessorTable;
    static final Descriptors.Descriptor internal_static_pfFlightPath_ResponseObjectV2_descriptor;
    static final GeneratedMessage.FieldAccessorTable internal_static_pfFlightPath_ResponseObjectV2_fieldAccessorTable;
    static final Descriptors.Descriptor internal_static_pfFlightPath_ResponseObject_descriptor;
    static final GeneratedMessage.FieldAccessorTable internal_static_pfFlightPath_ResponseObject_fieldAccessorTable;
    /**
     * The field is not final, but only the static block assigns it, so it does not change after
     * class initialization.
     */
    private static Descriptors.FileDescriptor descriptor;

    static {
        // Runs before any descriptor is built and fails class loading with an exception if the
        // protobuf runtime on the classpath cannot serve code built for the stated gencode
        // version.
        RuntimeVersion.validateProtobufGencodeVersion(RuntimeVersion.RuntimeDomain.PUBLIC, 4, 28, 2, "", PfFlightPathProto.class.getName());
        // Builds the file descriptor from a single serialized schema string, and the empty
        // dependency array means the schema imports no other files.
        descriptor = Descriptors.FileDescriptor
                .internalBuildGeneratedFileFrom(new String[]{"\n\022pfFlightPath.proto\022\014pfFlightPath\"I\n\016ResponseObject\022\017\n\007success\030\001 \002(\010\022&\n\007payload\030\002 \001(\0132\025.pfFlightPath.Payload\"T\n\007Payload\022\032\n\022latestTimestampRef\030\001 \001(\003\022-\n\006points\030\002 \003(\0132\035.pfFlightPath.FlightPathPoint\"t\n\017FlightPathPoint\022\013\n\003lat\030\001 \002(\001\022\013\n\003lon\030\002 \002(\001\022\020\n\010altitude\030\003 \001(\003\022\r\n\005speed\030\004 \001(\003\022\017\n\007heading\030\005 \001(\003\022\025\n\rposUpdateTime\030\006 \002(\003\"M\n\020ResponseObjectV2\022\017\n\007success\030\001 \002(\010\022(\n\007payload\030\002 \001(\0132\027.pfFlightPath.PayloadV2\"\201\001\n\tPayloadV2\022\021\n\thasValues\030\001 \003(\010\022\013\n\003lat\030\002 \003(\001\022\013\n\003lon\030\003 \003(\001\022\025\n\rposUpdateTime\030\004 \003(\003\022\020\n\010altitude\030\005 \003(\003\022\r\n\005speed\030\006 \003(\003\022\017\n\007heading\030\007 \003(\003BB\n+com.dorvenia.planefinder.proto.pfFlightPathB\021PfFlightPathProtoP\001"}, new Descriptors.FileDescriptor[0]);
        // This step must follow the build above, because getDescriptor returns that result.
        // Indexes follow the declaration order of message types in the schema, so positions zero
        // to four must match that order or the wrong descriptor gets bound.
        internal_static_pfFlightPath_ResponseObject_descriptor = getDescriptor().getMessageTypes().get(0);
        // The name array gives the camel-case stems from which the reflective accessor method
        // names are formed, and its length and order must match the message's fields.
        internal_static_pfFlightPath_ResponseObject_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(internal_static_pfFlightPath_ResponseObject_descriptor, new String[]{"Success", "Payload"});
        internal_static_pfFlightPath_Payload_descriptor = getDescriptor().getMessageTypes().get(1);
        internal_static_pfFlightPath_Payload_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(internal_static_pfFlightPath_Payload_descriptor, new String[]{"LatestTimestampRef", "Points"});
        internal_static_pfFlightPath_FlightPathPoint_descriptor = getDescriptor().getMessageTypes().get(2);
        internal_static_pfFlightPath_FlightPathPoint_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(internal_static_pfFlightPath_FlightPathPoint_descriptor, new String[]{"Lat", "Lon", "Altitude", "Speed", "Heading", "PosUpdateTime"});
        internal_static_pfFlightPath_ResponseObjectV2_descriptor = getDescriptor().getMessageTypes().get(3);
        internal_static_pfFlightPath_ResponseObjectV2_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(internal_static_pfFlightPath_ResponseObjectV2_descriptor, new String[]{"Success", "Payload"});
        internal_static_pfFlightPath_PayloadV2_descriptor = getDescriptor().getMessageTypes().get(4);
        // This array has seven names, against two for Payload and six for FlightPathPoint, and
        // each count must equal the field count of its matching message.
        internal_static_pfFlightPath_PayloadV2_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(internal_static_pfFlightPath_PayloadV2_descriptor, new String[]{"HasValues", "Lat", "Lon", "PosUpdateTime", "Altitude", "Speed", "Heading"});
        // Resolves feature settings for every descriptor in the file up front, after all message
        // types above have been fetched.
        descriptor.resolveAllFeaturesImmutable();
    }

    /**
     * Only static members are used, so no instance is ever created.
     */
    private PfFlightPathProto() {
    }

    /**
     * The result is non-null once class initialization has finished.
     */
    public static Descriptors.FileDescriptor getDescriptor() {
        return descriptor;
    }

    public static void registerAllExtensions(ExtensionRegistry extensionRegistry) {
        // The cast picks the lite overload instead of recursing into this method.
        registerAllExtensions((ExtensionRegistryLite) extensionRegistry);
    }

    /**
     * Adds nothing, so calling it leaves the registry unchanged.
     */
    public static void registerAllExtensions(ExtensionRegistryLite extensionRegistryLite) {
    }
}
