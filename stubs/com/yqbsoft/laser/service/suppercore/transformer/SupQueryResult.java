// Stand-in for the maker's paged query result (not served): only what the project calls.
package com.yqbsoft.laser.service.suppercore.transformer;

import java.util.List;

import lombok.Data;

@Data
public class SupQueryResult<T> {
    private List<T> list;
    private List<T> rows;
    private long total;
}
