package com.mivotor.location.tracker.data.requests

import json.JsonName

data class UpdateUnitRequest(
    @JsonName(name = "unit") val unit: String
)
