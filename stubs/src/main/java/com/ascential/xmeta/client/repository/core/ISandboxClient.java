// Stand-in for XMeta's ISandboxClient (not served): the sandbox in whose context repository objects are read.
package com.ascential.xmeta.client.repository.core;

public interface ISandboxClient {
}
