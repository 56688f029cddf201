package com.dorvenia.planefinder.proto.pfFlightPath;

import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.RuntimeVersion;

public final class PfFlightPathProto {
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
    private static Descriptors.FileDescriptor descriptor;

    static {
        RuntimeVersion.a(31, 1, PfFlightPathProto.class.getName());
        descriptor = Descriptors.FileDescriptor
                .internalBuildGeneratedFileFrom(new String[]{""}, new Descriptors.FileDescriptor[0]);
        internal_static_pfFlightPath_ResponseObject_descriptor = getDescriptor().getMessageTypes().get(0);
        internal_static_pfFlightPath_ResponseObject_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(internal_static_pfFlightPath_ResponseObject_descriptor, new String[]{"Success", "Payload"});
        internal_static_pfFlightPath_Payload_descriptor = getDescriptor().getMessageTypes().get(1);
        internal_static_pfFlightPath_Payload_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(internal_static_pfFlightPath_Payload_descriptor, new String[]{"LatestTimestampRef", "Points"});
        internal_static_pfFlightPath_FlightPathPoint_descriptor = getDescriptor().getMessageTypes().get(2);
        internal_static_pfFlightPath_FlightPathPoint_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(internal_static_pfFlightPath_FlightPathPoint_descriptor, new String[]{"Lat", "Lon", "Altitude", "Speed", "Heading", "PosUpdateTime"});
        internal_static_pfFlightPath_ResponseObjectV2_descriptor = getDescriptor().getMessageTypes().get(3);
        internal_static_pfFlightPath_ResponseObjectV2_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(internal_static_pfFlightPath_ResponseObjectV2_descriptor, new String[]{"Success", "Payload"});
        internal_static_pfFlightPath_PayloadV2_descriptor = getDescriptor().getMessageTypes().get(4);
        internal_static_pfFlightPath_PayloadV2_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(internal_static_pfFlightPath_PayloadV2_descriptor, new String[]{"HasValues", "Lat", "Lon", "PosUpdateTime", "Altitude", "Speed", "Heading"});
        descriptor.resolveAllFeaturesImmutable();
    }

    private PfFlightPathProto() {
    }

    public static Descriptors.FileDescriptor getDescriptor() {
        return descriptor;
    }

    public static void registerAllExtensions(ExtensionRegistry extensionRegistry) {
        registerAllExtensions((ExtensionRegistryLite) extensionRegistry);
    }

    public static void registerAllExtensions(ExtensionRegistryLite extensionRegistryLite) {
    }
}
