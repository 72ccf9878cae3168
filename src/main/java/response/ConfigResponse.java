/*
 * Binds the generic API response to a list of live channels, the form the config is stored in.
 */
package response;

import java.util.List;

import model.ApiResponse;
import model.LiveChannel;

public class ConfigResponse extends ApiResponse<List<LiveChannel>> {
}
