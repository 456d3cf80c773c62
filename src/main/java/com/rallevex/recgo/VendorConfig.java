package com.rallevex.recgo;

import java.net.URL;

/**
 * Holds a vendor key, a URL and the verification parameters belonging to them.
 */
public final class VendorConfig {

  public final URL endpointUrl;
  public final String verificationParameters;
  public final String vendorKey;

  /**
   * Creates a VendorConfig after checking that the vendor key and the verification parameters
   * are neither null nor empty.
   *
   * @param vendorKey       Vendor key used to identify the verification party.
   * @param endpointUrl     URL stored with the vendor key.
   * @param verificationParameters the verification parameters of the vendor.
   */
  public static VendorConfig create(String vendorKey, URL endpointUrl,
                                 String verificationParameters) {
    // Checked before construction so an invalid key fails fast with this message instead of
    // producing a half-usable config.
    com.iab.omid.library.applovin.utils.g.a(vendorKey, "VendorKey is null or empty");
    com.iab.omid.library.applovin.utils.g.a(verificationParameters, "VerificationParameters is null or empty");
    return new VendorConfig(vendorKey, endpointUrl, verificationParameters);
  }

  /**
   * Stores the arguments as given; only create() checks the vendor key and the verification
   * parameters, and endpointUrl is never checked in either path.
   */
  public VendorConfig(String vendorKey, URL endpointUrl, String verificationParameters) {
    this.vendorKey = vendorKey;
    this.endpointUrl = endpointUrl;
    this.verificationParameters = verificationParameters;
  }
}
