/* Stand-in for the payment plugin's device library plugin_phone: empty, so that
 * PaymentStarter's System.loadLibrary("plugin_phone") succeeds on this machine. */
