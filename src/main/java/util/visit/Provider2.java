package util.visit;

import util.source.Source;

public interface Provider2 {
    Source build();
}
