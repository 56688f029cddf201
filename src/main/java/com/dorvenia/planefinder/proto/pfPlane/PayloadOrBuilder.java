/*
 * Read access to the repeated list of Plane entries in a payload message or its builder; indexes
 * run from zero to getPlanesCount() minus one.
 */
package com.dorvenia.planefinder.proto.pfPlane;

import com.google.protobuf.MessageOrBuilder;

import java.util.List;

public interface PayloadOrBuilder extends MessageOrBuilder {


  List<Plane>
      getPlanesList();

  Plane getPlanes(int index);

  int getPlanesCount();

  List<? extends PlaneOrBuilder>
      getPlanesOrBuilderList();

  PlaneOrBuilder getPlanesOrBuilder(
      int index);
}
