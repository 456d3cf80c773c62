/*
 * Message type with five optional fields, a shared default instance and one presence bit per
 * field. dynamicMethod answers numbered requests with a new instance, a WrapperAdapter, schema
 * info, the default instance, a lazily created parser, the byte 1 or null. The presence getters
 * test these bits: label 1, description 2, source 4, level 8, enabled 16.
 */
package com.rallevex.recgo;

public final class DiagnosticConfig extends FragmentHost {
   private static final DiagnosticConfig DEFAULT_INSTANCE = new DiagnosticConfig();
   private int bitField0;
   private String label = "";
   private String description = "";
   private int level;
   private String source = "";
   private boolean enabled;
   private static volatile MessageLiteSchema PARSER;

   // Registers the default instance with the message base class.
   static {
      FragmentHost.registerDefaultInstance(DiagnosticConfig.class, DEFAULT_INSTANCE);
   }

   public static DiagnosticConfig getDefaultInstance() {
      return DEFAULT_INSTANCE;
   }

   @Override
   public final Object dynamicMethod(int method) {
      // The code is mapped through MethodSwitchMap.INDICES at method - 1, so method must be at
      // least 1. A mapping that matches no case throws UnsupportedOperationException.
      switch(MethodSwitchMap.INDICES[method - 1]) {
         case 1:
            return new DiagnosticConfig();
         case 2:
            return new WrapperAdapter(DEFAULT_INSTANCE);
         case 3:
            Object[] objects = new Object[]{"", "", LevelVerifier.INSTANCE, "", "", "", ""};
            return new SchemaInfo(DEFAULT_INSTANCE, "", objects);
         case 4:
            return DEFAULT_INSTANCE;
         case 5:
            MessageLiteSchema parser = PARSER;
            // Double-checked locking on the volatile PARSER creates one parser even when threads
            // race. Readers after the first one need no lock.
            if (parser == null) {
               synchronized(DiagnosticConfig.class) {
                  parser = PARSER;
                  if (parser == null) {
                     parser = new EmptyCacheStub();
                     PARSER = parser;
                  }
               }
            }

            return parser;
         case 6:
            return (byte)1;
         case 7:
            return null;
         default:
            throw new UnsupportedOperationException();
      }
   }

   public final int getLevel() {
      int value = InteropUtils.remapIndex(this.level);
      // A remapped value of 0 is reported as 1; for example, remapIndex returning 0 makes getLevel
      // return 1. Any other value passes through unchanged.
      return value == 0 ? 1 : value;
   }

   public final String getLabel() {
      return this.label;
   }

   public final String getSource() {
      return this.source;
   }

   public final String getDescription() {
      return this.description;
   }

   public final boolean isEnabled() {
      return this.enabled;
   }

   public final boolean hasLabel() {
      return (this.bitField0 & 1) != 0;
   }

   public final boolean hasSource() {
      return (this.bitField0 & 4) != 0;
   }

   public final boolean hasDescription() {
      return (this.bitField0 & 2) != 0;
   }

   public final boolean hasEnabled() {
      return (this.bitField0 & 16) != 0;
   }

   public final boolean hasLevel() {
      return (this.bitField0 & 8) != 0;
   }
}
