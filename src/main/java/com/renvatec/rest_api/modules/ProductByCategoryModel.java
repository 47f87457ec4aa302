package com.renvatec.rest_api.modules;

/**
 * @desc: Contain information for productList by categoryId
 */

public class ProductByCategoryModel extends MemProdListModel {

    /**
     * Adds nothing, so it carries exactly the fields and accessors of MemProdListModel, including
     * its Serializable contract.
     */
    public ProductByCategoryModel() {
    }


}
