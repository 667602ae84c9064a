/*
 * Extends the AndroidX FileProvider without adding or overriding any behavior.
 */
package com.dorsatia.vntaxi;

import androidx.core.content.FileProvider;

public class GenericFileProvider extends FileProvider {
}
