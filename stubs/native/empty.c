/* Stand-in for the SDKs' native libraries, built as libgugame172.so and libmegjb.so: empty. */
