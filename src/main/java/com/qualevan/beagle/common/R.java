package com.qualevan.beagle.common;

public final class R {
  private R() {}
}
