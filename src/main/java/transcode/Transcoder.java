/*
 * A one-method contract: implementations turn a resource into another form, steered by the decode
 * options passed alongside it.
 */
package transcode;

import decode.Options;
import resource.Resource;

/**
 * Converts a resource of one type into a resource of another; null when it cannot.
 */
public interface Transcoder {
    Resource transcode(Resource resource, Options options);
}
