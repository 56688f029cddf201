package com.qualevan.beagle;

public final class R {
  private R() {}
}
