/*
 * Holds the protobuf schema for the pfPlane messages, along with the reflection tables that let
 * those messages read and write their fields by name. Everything is built once, in the static
 * initializer, when the class loads. First the runtime version is checked. Then the serialized
 * file descriptor is parsed. Then each message type is looked up by position and paired with a
 * FieldAccessorTable naming its fields. The package-private static fields expose these results to
 * the rest of the package.
 */
package com.dorvenia.planefinder.proto.pfPlane;

import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.RuntimeVersion;

public final class PlaneProto {

  /**
   * The body is empty, so the registry passed in is left unchanged.
   */
  public static void registerAllExtensions(
      ExtensionRegistryLite registry) {
  }

  public static void registerAllExtensions(
      ExtensionRegistry registry) {
    // ExtensionRegistry is a subtype of ExtensionRegistryLite; the cast picks the lite overload
    // instead of recursing into this one.
    registerAllExtensions(
        (ExtensionRegistryLite) registry);
  }
  /**
   * Six descriptor and accessor-table pairs, one per message type; all twelve are final and are
   * assigned exactly once in the static block below.
   */
  static final Descriptors.Descriptor
    internal_static_pfPlane_ResponseObject_descriptor;
  static final
    GeneratedMessage.FieldAccessorTable internal_static_pfPlane_ResponseObject_fieldAccessorTable;
  static final Descriptors.Descriptor
    internal_static_pfPlane_Payload_descriptor;
  static final
    GeneratedMessage.FieldAccessorTable internal_static_pfPlane_Payload_fieldAccessorTable;
  static final Descriptors.Descriptor
    internal_static_pfPlane_Plane_descriptor;
  static final
    GeneratedMessage.FieldAccessorTable internal_static_pfPlane_Plane_fieldAccessorTable;
  static final Descriptors.Descriptor
    internal_static_pfPlane_ResponseObjectV2_descriptor;
  static final
    GeneratedMessage.FieldAccessorTable internal_static_pfPlane_ResponseObjectV2_fieldAccessorTable;
  static final Descriptors.Descriptor
    internal_static_pfPlane_PayloadV2_descriptor;
  static final
    GeneratedMessage.FieldAccessorTable internal_static_pfPlane_PayloadV2_fieldAccessorTable;
  static final Descriptors.Descriptor
    internal_static_pfPlane_PlaneV2_descriptor;
  static final
    GeneratedMessage.FieldAccessorTable internal_static_pfPlane_PlaneV2_fieldAccessorTable;

  public static Descriptors.FileDescriptor
      getDescriptor() {
    return descriptor;
  }
  /**
   * Not final, but written only in the static initializer, so getDescriptor() returns the same
   * instance once the class has loaded.
   */
  private static  Descriptors.FileDescriptor
      descriptor;
  static {
    // Checks at class load that the protobuf runtime is compatible with the 4.28.2 level these
    // classes target; a mismatch throws here, before any descriptor is built.
    RuntimeVersion.validateProtobufGencodeVersion(RuntimeVersion.RuntimeDomain.PUBLIC, 4, 28, 2, "", PlaneProto.class.getName());
    // Parses the serialized schema in the string array into a FileDescriptor; the empty dependency
    // array means it imports no other proto files.
    descriptor =
      Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(
          new String[] { "\n\rpfPlane.proto\022\007pfPlane\"D\n\016ResponseObject\022\017\n\007success\030\001 \002(\010\022!\n\007payload\030\002 \001(\0132\020.pfPlane.Payload\")\n\007Payload\022\036\n\006planes\030\001 \003(\0132\016.pfPlane.Plane\"\263\002\n\005Plane\022\016\n\006adshex\030\001 \002(\t\022\013\n\003lat\030\002 \001(\001\022\013\n\003lon\030\003 \001(\001\022\020\n\010callsign\030\004 \001(\t\022\024\n\014flightNumber\030\005 \001(\t\022\020\n\010altitude\030\006 \001(\003\022\017\n\007heading\030\007 \001(\003\022\r\n\005speed\030\010 \001(\003\022\025\n\rposUpdateTime\030\t \001(\003\022\022\n\ndataSource\030\n \001(\003\022\016\n\006squawk\030\013 \001(\t\022\r\n\005route\030\014 \001(\t\022\013\n\003reg\030\r \001(\t\022\021\n\tplaneType\030\016 \001(\t\022\023\n\013airlineCode\030\017 \001(\t\022\020\n\010category\030\020 \001(\t\022\025\n\raircraftClass\030\021 \001(\005\"H\n\020ResponseObjectV2\022\017\n\007success\030\001 \002(\010\022#\n\007payload\030\002 \001(\0132\022.pfPlane.PayloadV2\"\360\001\n\tPayloadV2\022 \n\006planes\030\001 \003(\0132\020.pfPlane.PlaneV2\022\021\n\thasValues\030\002 \003(\010\022\013\n\003lat\030\003 \003(\001\022\013\n\003lon\030\004 \003(\001\022\025\n\rposUpdateTime\030\005 \003(\003\022\022\n\ndataSource\030\006 \003(\003\022\025\n\raircraftClass\030\007 \003(\005\022\020\n\010altitude\030\010 \003(\003\022\017\n\007heading\030\t \003(\003\022\r\n\005speed\030\n \003(\003\022\016\n\006squawk\030\013 \003(\t\022\020\n\010category\030\014 \003(\t\"\205\001\n\007PlaneV2\022\016\n\006adshex\030\001 \002(\t\022\020\n\010callsign\030\002 \001(\t\022\024\n\014flightNumber\030\003 \001(\t\022\r\n\005route\030\004 \001(\t\022\013\n\003reg\030\005 \001(\t\022\021\n\tplaneType\030\006 \001(\t\022\023\n\013airlineCode\030\007 \001(\tB6\n&com.dorvenia.planefinder.proto.pfPlaneB\nPlaneProtoP\001" }, new Descriptors.FileDescriptor[] {
          });
    // Message types are fetched by index in declaration order, so indexes 0 through 5 bind
    // ResponseObject, Payload, Plane, ResponseObjectV2, PayloadV2 and PlaneV2; if the schema's
    // message order changed without these indexes, each field would hold the wrong descriptor.
    internal_static_pfPlane_ResponseObject_descriptor =
      getDescriptor().getMessageTypes().get(0);
    // The name array lists each field capitalized and in descriptor order. FieldAccessorTable uses
    // these names to find accessor methods such as getSuccess and hasPayload by reflection, so the
    // array must match the message's field count and order.
    internal_static_pfPlane_ResponseObject_fieldAccessorTable = new
      GeneratedMessage.FieldAccessorTable(
        internal_static_pfPlane_ResponseObject_descriptor,
        new String[] { "Success", "Payload", });
    internal_static_pfPlane_Payload_descriptor =
      getDescriptor().getMessageTypes().get(1);
    internal_static_pfPlane_Payload_fieldAccessorTable = new
      GeneratedMessage.FieldAccessorTable(
        internal_static_pfPlane_Payload_descriptor,
        new String[] { "Planes", });
    internal_static_pfPlane_Plane_descriptor =
      getDescriptor().getMessageTypes().get(2);
    // Seventeen names, one per Plane field, matching the seventeen has and get pairs declared on
    // PlaneOrBuilder.
    internal_static_pfPlane_Plane_fieldAccessorTable = new
      GeneratedMessage.FieldAccessorTable(
        internal_static_pfPlane_Plane_descriptor,
        new String[] { "Adshex", "Lat", "Lon", "Callsign", "FlightNumber", "Altitude", "Heading", "Speed", "PosUpdateTime", "DataSource", "Squawk", "Route", "Reg", "PlaneType", "AirlineCode", "Category", "AircraftClass", });
    internal_static_pfPlane_ResponseObjectV2_descriptor =
      getDescriptor().getMessageTypes().get(3);
    internal_static_pfPlane_ResponseObjectV2_fieldAccessorTable = new
      GeneratedMessage.FieldAccessorTable(
        internal_static_pfPlane_ResponseObjectV2_descriptor,
        new String[] { "Success", "Payload", });
    internal_static_pfPlane_PayloadV2_descriptor =
      getDescriptor().getMessageTypes().get(4);
    // Twelve names: Planes, plus eleven others such as Lat, Altitude and Speed that sit on the
    // payload rather than on each PlaneV2.
    internal_static_pfPlane_PayloadV2_fieldAccessorTable = new
      GeneratedMessage.FieldAccessorTable(
        internal_static_pfPlane_PayloadV2_descriptor,
        new String[] { "Planes", "HasValues", "Lat", "Lon", "PosUpdateTime", "DataSource", "AircraftClass", "Altitude", "Heading", "Speed", "Squawk", "Category", });
    internal_static_pfPlane_PlaneV2_descriptor =
      getDescriptor().getMessageTypes().get(5);
    // PlaneV2 keeps seven names, Adshex and six text fields that also appear on Plane.
    internal_static_pfPlane_PlaneV2_fieldAccessorTable = new
      GeneratedMessage.FieldAccessorTable(
        internal_static_pfPlane_PlaneV2_descriptor,
        new String[] { "Adshex", "Callsign", "FlightNumber", "Route", "Reg", "PlaneType", "AirlineCode", });
    // Finalizes feature resolution across the file descriptor and its message types and freezes
    // the result.
    descriptor.resolveAllFeaturesImmutable();
  }

  /**
   * The private constructor keeps the class from being instantiated, since it holds only static
   * schema data.
   */
  private PlaneProto() {}
}
