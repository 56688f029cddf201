package com.dorvenia.planefinder.proto.pfPlane;

import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.j0_2;
import com.google.protobuf.m2_2;

public final class PlaneProto {

  public static void registerAllExtensions(
      ExtensionRegistryLite registry) {
  }

  public static void registerAllExtensions(
      ExtensionRegistry registry) {
    registerAllExtensions(
        (ExtensionRegistryLite) registry);
  }
  static final Descriptors.Descriptor
    internal_static_pfPlane_ResponseObject_descriptor;
  static final
    j0_2.h_2 internal_static_pfPlane_ResponseObject_fieldAccessorTable;
  static final Descriptors.Descriptor
    internal_static_pfPlane_Payload_descriptor;
  static final
    j0_2.h_2 internal_static_pfPlane_Payload_fieldAccessorTable;
  static final Descriptors.Descriptor
    internal_static_pfPlane_Plane_descriptor;
  static final
    j0_2.h_2 internal_static_pfPlane_Plane_fieldAccessorTable;
  static final Descriptors.Descriptor
    internal_static_pfPlane_ResponseObjectV2_descriptor;
  static final
    j0_2.h_2 internal_static_pfPlane_ResponseObjectV2_fieldAccessorTable;
  static final Descriptors.Descriptor
    internal_static_pfPlane_PayloadV2_descriptor;
  static final
    j0_2.h_2 internal_static_pfPlane_PayloadV2_fieldAccessorTable;
  static final Descriptors.Descriptor
    internal_static_pfPlane_PlaneV2_descriptor;
  static final
    j0_2.h_2 internal_static_pfPlane_PlaneV2_fieldAccessorTable;

  public static Descriptors.FileDescriptor
      getDescriptor() {
    return descriptor;
  }
  private static  Descriptors.FileDescriptor
      descriptor;
  static {
    m2_2.a(31, 1, PlaneProto.class.getName());
    descriptor =
      Descriptors.FileDescriptor.u(
          new String[] { "" }, new Descriptors.FileDescriptor[] {
          });
    internal_static_pfPlane_ResponseObject_descriptor =
      getDescriptor().t().get(0);
    internal_static_pfPlane_ResponseObject_fieldAccessorTable = new
      j0_2.h_2(
        internal_static_pfPlane_ResponseObject_descriptor,
        new String[] { "Success", "Payload", });
    internal_static_pfPlane_Payload_descriptor =
      getDescriptor().t().get(1);
    internal_static_pfPlane_Payload_fieldAccessorTable = new
      j0_2.h_2(
        internal_static_pfPlane_Payload_descriptor,
        new String[] { "Planes", });
    internal_static_pfPlane_Plane_descriptor =
      getDescriptor().t().get(2);
    internal_static_pfPlane_Plane_fieldAccessorTable = new
      j0_2.h_2(
        internal_static_pfPlane_Plane_descriptor,
        new String[] { "Adshex", "Lat", "Lon", "Callsign", "FlightNumber", "Altitude", "Heading", "Speed", "PosUpdateTime", "DataSource", "Squawk", "Route", "Reg", "PlaneType", "AirlineCode", "Category", "AircraftClass", });
    internal_static_pfPlane_ResponseObjectV2_descriptor =
      getDescriptor().t().get(3);
    internal_static_pfPlane_ResponseObjectV2_fieldAccessorTable = new
      j0_2.h_2(
        internal_static_pfPlane_ResponseObjectV2_descriptor,
        new String[] { "Success", "Payload", });
    internal_static_pfPlane_PayloadV2_descriptor =
      getDescriptor().t().get(4);
    internal_static_pfPlane_PayloadV2_fieldAccessorTable = new
      j0_2.h_2(
        internal_static_pfPlane_PayloadV2_descriptor,
        new String[] { "Planes", "HasValues", "Lat", "Lon", "PosUpdateTime", "DataSource", "AircraftClass", "Altitude", "Heading", "Speed", "Squawk", "Category", });
    internal_static_pfPlane_PlaneV2_descriptor =
      getDescriptor().t().get(5);
    internal_static_pfPlane_PlaneV2_fieldAccessorTable = new
      j0_2.h_2(
        internal_static_pfPlane_PlaneV2_descriptor,
        new String[] { "Adshex", "Callsign", "FlightNumber", "Route", "Reg", "PlaneType", "AirlineCode", });
    descriptor.v();
  }

  private PlaneProto() {}
}
