/*
 * Adapter whose text is its host's title. The host must be a TitledHost, or getText throws
 * ClassCastException.
 */
package com.rallevex.recgo;

public final class ProxyStringAdapter extends BaseFragmentAdapter {
   public ProxyStringAdapter(AdapterHost host) {
      super(host);
   }


   public final String getText() {
      return ((TitledHost)this.host).getTitle();
   }
}
