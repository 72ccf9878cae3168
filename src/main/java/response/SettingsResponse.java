/*
 * Binds the generic API response to a list of playlist sources, the form the settings are stored
 * in.
 */
package response;

import java.util.List;

import model.ApiResponse;
import model.PlaylistSource;

public class SettingsResponse extends ApiResponse<List<PlaylistSource>> {
}
