// Stand-in for the gcm.js module's bootstrap class (no registry serves the module): the class the runtime is handed.
package net.iamyellow.gcmjs;

public class GcmjsBootstrap
{
}
